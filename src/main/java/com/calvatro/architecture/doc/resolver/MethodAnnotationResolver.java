/*
 * Fills a resolved method's descriptions from its annotations: code and desc from
 * SoaMethodRegister, left unset when absent, and one entry per parameter from ApiParam. The
 * parameter list keeps parameter order and holds null for a parameter without ApiParam, so for
 * m(@ApiParam a, b) it is [description of a, null] and index i matches parameter i.
 */
package com.calvatro.architecture.doc.resolver;

import com.calvatro.architecture.doc.dto.base.MethodAnnotationDescription;
import com.calvatro.architecture.doc.dto.base.MethodParamAnnotationDescription;
import com.calvatro.architecture.doc.dto.context.FieldResolveContext;
import com.calvatro.architecture.doc.dto.resolved.ResolvedMethod;
import com.calvatro.soa.annotation.ApiParam;
import com.calvatro.soa.annotation.SoaMethodRegister;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析参数方法注解信息
 * 
 */
public class MethodAnnotationResolver implements Resolver<FieldResolveContext> {

    @Override
    public void resolve(FieldResolveContext context) {
        ResolvedMethod resolvedMethod = context.getResolvedMethod();
        Method method = resolvedMethod.getMethod();
        SoaMethodRegister soaMethodRegister = method.getAnnotation(SoaMethodRegister.class);
        // Created even without the annotation, so the method never gets a null description.
        MethodAnnotationDescription annoDesc = new MethodAnnotationDescription();
        if (soaMethodRegister != null) {
            annoDesc.setCode(soaMethodRegister.code());
            annoDesc.setDesc(soaMethodRegister.desc());
        }
        resolvedMethod.setMethodAnnotationDescription(annoDesc);
        Annotation[][] paramAnnotation = method.getParameterAnnotations();
        List<MethodParamAnnotationDescription> annotationDescriptions = new ArrayList<>(method.getParameterTypes().length);
        for (Annotation[] annotations : paramAnnotation) {
            //如果没有注解，保证数组长度永远与接口参数长度一致
            boolean containAnno = false;
            MethodParamAnnotationDescription paramAnnotationDescription = null;
            // Only the first ApiParam on a parameter is used; the break skips any later
            // annotations.
            for (Annotation annotation : annotations) {
                if (ApiParam.class.isAssignableFrom(annotation.annotationType())) {
                    containAnno = true;
                    ApiParam apiParam = (ApiParam) annotation;
                    paramAnnotationDescription = new MethodParamAnnotationDescription(apiParam.required(), apiParam.name(), apiParam.desc());
                    annotationDescriptions.add(paramAnnotationDescription);
                    break;
                }
            }
            //没有注解
            if (!containAnno) {
                // paramAnnotationDescription is still null here, which keeps the slot for this
                // parameter.
                annotationDescriptions.add(paramAnnotationDescription);
            }
        }

        resolvedMethod.setMethodParamAnnotationDescriptions(annotationDescriptions);

    }
}
