/*
 * Checks that DocClientProvider, once afterPropertiesSet runs, takes classes from a scanned
 * package or from explicit additions and publishes resolved services into the
 * ApplicationDescription singleton. Because that publishing completes later, the helpers poll the
 * singleton. The assertions cover method count, annotation texts, model fields, generic and array
 * handling, and that a disabled provider collects no classes. scanAndAwait is public so the
 * publisher test can reuse the same scan.
 */
package com.calvatro.architecture.doc.provider;

import com.calvatro.architecture.doc.constant.SoaConstant;
import com.calvatro.architecture.doc.dto.base.ApiListing;
import com.calvatro.architecture.doc.dto.base.ApplicationDescription;
import com.calvatro.architecture.doc.dto.resolved.ResolvedClass;
import com.calvatro.architecture.doc.dto.resolved.ResolvedField;
import com.calvatro.architecture.doc.dto.resolved.ResolvedMethod;
import com.calvatro.architecture.doc.example.IgnoredService;
import com.calvatro.architecture.doc.example.UserDto;
import com.calvatro.architecture.doc.example.UserService;
import com.calvatro.architecture.doc.resolver.ResolveRulesTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class DocClientProviderTest {

    /**
     * 扫描示例包,等待发布线程解析出服务的ApiListing
     */
    public static ApiListing scanAndAwait(Class serviceClass) throws Exception {
        DocClientProvider docClientProvider = new DocClientProvider();
        docClientProvider.setBaseScanPath("com.calvatro.architecture.doc.example");
        docClientProvider.setPoolName("example-pool");
        // afterPropertiesSet comes after the setters it depends on. The listing only appears
        // later, which is why the result is awaited.
        docClientProvider.afterPropertiesSet();
        return await(serviceClass);
    }

    private static ApiListing await(Class serviceClass) throws Exception {
        // The helper polls 200 times with 50 ms sleeps, about 10 seconds, then fails with the
        // class named in the message.
        for (int i = 0; i < 200; i++) {
            ApiListing apiListing = findListing(serviceClass);
            if (apiListing != null) {
                return apiListing;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not resolved " + serviceClass);
    }

    private static ApiListing findListing(Class serviceClass) {
        for (ApiListing apiListing : ApplicationDescription.INSTANCE.getApiListings()) {
            // The match is by Class identity. It returns null rather than throwing, so callers can
            // also assert that a listing is absent.
            if (apiListing.getResolvedClass().getClazz() == serviceClass) {
                return apiListing;
            }
        }
        return null;
    }

    @Test
    public void scanResolvesAnnotatedServices() throws Exception {
        ResolvedClass service = scanAndAwait(UserService.class).getResolvedClass();
        // IgnoredService lies in the scanned package, but no listing may be produced for it.
        assertNull(findListing(IgnoredService.class));
        assertTrue(service.isResolveMethod());
        Map<String, ResolvedMethod> methods = new HashMap<>();
        for (ResolvedMethod resolvedMethod : service.getMethodList()) {
            assertNotNull(resolvedMethod.getMd5());
            // Methods are keyed by name, so overloads would collapse into one entry. The count of
            // three includes saveUsers, which carries no method annotation.
            methods.put(resolvedMethod.getMethod().getName(), resolvedMethod);
        }
        assertEquals(3, methods.size(), methods.keySet().toString());

        ResolvedMethod getUser = methods.get("getUser");
        assertEquals("查询用户", getUser.getMethodAnnotationDescription().getDesc());
        assertEquals("用户id", getUser.getMethodParamAnnotationDescriptions().get(0).getDesc());
        ResolvedClass userDto = getUser.getReturnParam();
        assertEquals("用户", userDto.getApiModelAnnotationDescription().getDesc());
        Map<String, ResolvedField> fields = new HashMap<>();
        for (ResolvedField resolvedField : userDto.getResolvedFields()) {
            fields.put(resolvedField.getFieldName(), resolvedField);
        }
        assertEquals("用户id", fields.get("id").getApiModelPropertyAnnotationDescription().getDesc());
        assertEquals("java.util.List<" + UserDto.class.getName() + ">", fields.get("friends").getFieldType().getTypeName());

        ResolvedMethod listUsers = methods.get("listUsers");
        // The list keeps a null slot for the unannotated page parameter, so indexes stay aligned
        // with parameter positions.
        assertNull(listUsers.getMethodParamAnnotationDescriptions().get(1));
        ResolvedClass result = listUsers.getReturnParam();
        assertEquals(SoaConstant.ClassType.REAL_GENERIC_TYPE, result.getClassType());
        // Field index 1 of Result must carry the substituted List<UserDto> type, not Result's own
        // type variable.
        assertEquals("java.util.List<" + UserDto.class.getName() + ">", result.getResolvedFields().get(1).getFieldType().getTypeName());
        assertTrue(listUsers.getRelatedType().contains(UserDto.class));

        // An array parameter is recorded as the array class among the related types, while its
        // input param's component class is the element type.
        assertTrue(methods.get("saveUsers").getRelatedType().contains(UserDto[].class));
        assertEquals(UserDto.class, methods.get("saveUsers").getInputParam().get(0).getComponentClass());
    }

    @Test
    public void resolvesAddedClassesOnlyWhenEnabled() throws Exception {
        DocClientProvider disabled = new DocClientProvider();
        disabled.setDocGenerateEnable(false);
        disabled.setBaseScanPath("com.calvatro.architecture.doc.example");
        disabled.afterPropertiesSet();
        // With generation disabled, afterPropertiesSet collects no classes to scan.
        assertTrue(disabled.getScanClass().isEmpty());

        DocClientProvider docClientProvider = new DocClientProvider();
        docClientProvider.setPoolName("example-pool");
        // No base scan path is set here; the class to resolve is supplied directly instead.
        docClientProvider.addResolveClass(ResolveRulesTest.NodeService.class);
        docClientProvider.afterPropertiesSet();
        ResolvedClass service = await(ResolveRulesTest.NodeService.class).getResolvedClass();
        assertEquals("find", service.getMethodList().get(0).getMethod().getName());
        // NodeService carries no service annotation, so its interface description serializes with
        // an empty desc.
        assertEquals("{\"desc\":\"\"}", service.getInterfaceAnnotationDescription().toInterfaceDesc());
    }
}
