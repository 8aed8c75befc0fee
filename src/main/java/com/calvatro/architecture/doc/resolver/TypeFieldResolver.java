/*
 * Resolves every method listed in the context under baseMethod in three ordered steps: annotation
 * descriptions, then parameter, return and related types, then the method signature on a fresh
 * MethodSignContext. The context must already hold that list, and the signature step runs last,
 * after the first two have filled in the ResolvedMethod.
 */
package com.calvatro.architecture.doc.resolver;

import com.calvatro.architecture.doc.dto.context.FieldResolveContext;
import com.calvatro.architecture.doc.dto.context.MethodSignContext;
import com.calvatro.architecture.doc.dto.context.ResolveContext;
import com.calvatro.architecture.doc.dto.resolved.ResolvedMethod;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 解析字段
 *
 *
 */
public class TypeFieldResolver implements Resolver<ResolveContext> {

    private Map<Type, TypeFieldResolver> cache = new ConcurrentHashMap<>();

    private FieldResolver fieldResolver = new FieldResolver();

    private MethodSignResolver methodSignResolver = new MethodSignResolver();

    private MethodAnnotationResolver methodAnnoResolver = new MethodAnnotationResolver();

    @Override
    public void resolve(ResolveContext context) {
        List<ResolvedMethod> resolvedMethods = (List<ResolvedMethod>) context.getResult("baseMethod");
        for (ResolvedMethod resolvedMethod : resolvedMethods) {
            // A new context per method keeps each method's related-type set separate.
            FieldResolveContext fieldResolveContext = new FieldResolveContext(resolvedMethod);
            methodAnnoResolver.resolve(fieldResolveContext);
            fieldResolver.resolve(fieldResolveContext);

            MethodSignContext methodSignContext = new MethodSignContext(resolvedMethod);
            methodSignResolver.resolve(methodSignContext);
        }
    }

}
