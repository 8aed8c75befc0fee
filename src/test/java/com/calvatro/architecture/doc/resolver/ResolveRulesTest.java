/*
 * Tests resolver rules on small models. It covers how SoaTypeUtil classifies each kind of type,
 * that a self-referencing model ends its nested signature with a placeholder instead of recursing,
 * and that removing a field changes the model's md5s and its method's md5. The resolvers are
 * chained by hand in one fixed order. NodeService is public so the provider test can add it
 * directly.
 */
package com.calvatro.architecture.doc.resolver;

import com.alibaba.fastjson.TypeReference;
import com.calvatro.architecture.doc.constant.SoaConstant.ClassType;
import com.calvatro.architecture.doc.dto.context.FieldResolveContext;
import com.calvatro.architecture.doc.dto.context.MethodSignContext;
import com.calvatro.architecture.doc.dto.resolved.ResolvedClass;
import com.calvatro.architecture.doc.dto.resolved.ResolvedMethod;
import com.calvatro.architecture.doc.example.Result;
import com.calvatro.architecture.doc.example.UserDto;
import com.calvatro.architecture.doc.util.SoaTypeUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class ResolveRulesTest {

    /**
     * Node refers to its own type through parent, which the placeholder test depends on.
     */
    public static class Node {
        private String name;
        private Node parent;

        public String getName() {
            return name;
        }

        public Node getParent() {
            return parent;
        }
    }

    public static class NodeService {
        public Node find(Node node) {
            return node;
        }
    }

    /**
     * A TypeReference subclass captures a full generic type such as List<UserDto>, which a class
     * literal cannot express.
     */
    private static Type type(TypeReference<?> reference) {
        return reference.getType();
    }

    @Test
    public void judgeClassTypeOnEachKind() {
        assertEquals(ClassType.JDK_TYPE, SoaTypeUtil.judgeClassType(String.class));
        assertEquals(ClassType.JDK_TYPE, SoaTypeUtil.judgeClassType(int[][].class));
        assertEquals(ClassType.USER_CUSTOM_TYPE, SoaTypeUtil.judgeClassType(UserDto.class));
        assertEquals(ClassType.USER_CUSTOM_TYPE, SoaTypeUtil.judgeClassType(UserDto[].class));
        assertEquals(ClassType.EMPTY_GENERIC_TYPE, SoaTypeUtil.judgeClassType(type(new TypeReference<List<String>>() {})));
        // A bare type variable has no arguments to inspect, so it is classed as empty generic.
        assertEquals(ClassType.EMPTY_GENERIC_TYPE, SoaTypeUtil.judgeClassType(Result.class.getTypeParameters()[0]));
        assertEquals(ClassType.REAL_GENERIC_TYPE, SoaTypeUtil.judgeClassType(type(new TypeReference<List<UserDto>>() {})));
        assertEquals(ClassType.REAL_GENERIC_TYPE, SoaTypeUtil.judgeClassType(type(new TypeReference<Result<List<UserDto>>>() {})));
        assertEquals(ClassType.REAL_GENERIC_TYPE, SoaTypeUtil.judgeClassType(type(new TypeReference<List<? extends UserDto>>() {})));
        // Result<String> is real generic even though its argument is a JDK type, because its raw
        // type is user-defined.
        assertEquals(ClassType.REAL_GENERIC_TYPE, SoaTypeUtil.judgeClassType(type(new TypeReference<Result<String>>() {})));
    }

    /**
     * Runs annotations, then fields, then method signature. The signature step reads what the
     * first two stored on the shared ResolvedMethod.
     */
    private ResolvedMethod resolveFind() throws Exception {
        ResolvedMethod resolvedMethod = new ResolvedMethod(NodeService.class.getMethod("find", Node.class));
        FieldResolveContext fieldResolveContext = new FieldResolveContext(resolvedMethod);
        new MethodAnnotationResolver().resolve(fieldResolveContext);
        new FieldResolver().resolve(fieldResolveContext);
        new MethodSignResolver().resolve(new MethodSignContext(resolvedMethod));
        return resolvedMethod;
    }

    @Test
    public void selfReferencingModelEndsWithPlaceholder() throws Exception {
        resolveFind();
        // A context with a null method is enough here. The Node reached again through parent
        // appears as ${class …Node} instead of being expanded.
        String signature = new TypeSignResolver().nestedSignature(Node.class, new MethodSignContext(null));
        assertTrue(signature.contains("${" + Node.class + "}"), signature);
    }

    @Test
    public void changedFieldChangesModelAndMethodMd5() throws Exception {
        ResolvedMethod resolvedMethod = resolveFind();
        ResolvedClass node = resolvedMethod.getReturnParam();
        String md5 = node.getMd5();
        String nestedMd5 = node.getNestedMd5();
        String methodMd5 = resolvedMethod.getMd5();

        // Removes the first field, then reruns TypeSignResolver before MethodSignResolver. This
        // shows a model change carries through to the method md5.
        node.getResolvedFields().remove(0);
        new TypeSignResolver().resolve(node);
        new MethodSignResolver().resolve(new MethodSignContext(resolvedMethod));
        assertNotEquals(md5, node.getMd5());
        assertNotEquals(nestedMd5, node.getNestedMd5());
        assertNotEquals(methodMd5, resolvedMethod.getMd5());
    }
}
