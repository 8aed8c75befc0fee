/*
 * Computes a method's md5 from its signature, the JSON of both annotation descriptions and the
 * nested signatures of every parameter model and the return model, then stores the result on the
 * method.
 */
package com.calvatro.architecture.doc.resolver;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.doc.dto.context.MethodSignContext;
import com.calvatro.architecture.doc.dto.resolved.ResolvedClass;
import com.calvatro.architecture.doc.dto.resolved.ResolvedMethod;

/**
 * 生成方法的md5签名:方法签名、注解、入参及返回值模型
 *
 */
public class MethodSignResolver implements Resolver<MethodSignContext> {

    private TypeSignResolver typeSignResolver = new TypeSignResolver();

    @Override
    public void resolve(MethodSignContext context) {
        ResolvedMethod resolvedMethod = context.getResolvedMethod();
        StringBuilder signature = new StringBuilder(resolvedMethod.getSignature());
        signature.append(JSON.toJSONString(resolvedMethod.getMethodAnnotationDescription()))
                .append(JSON.toJSONString(resolvedMethod.getMethodParamAnnotationDescriptions()));
        // All nested signatures share one context, so a model used by both a parameter and the
        // return value is written out once; its later uses become placeholders.
        for (ResolvedClass resolvedClass : resolvedMethod.getInputParam()) {
            signature.append(typeSignResolver.nestedSignature(resolvedClass.getType(), context));
        }
        signature.append(typeSignResolver.nestedSignature(resolvedMethod.getReturnParam().getType(), context));
        resolvedMethod.setMd5(TypeSignResolver.md5(signature.toString()));
    }
}
