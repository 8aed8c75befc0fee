/*
 * Produces md5 fingerprints for models. ownSignature covers one class's type, annotation and
 * fields. nestedSignature expands a type recursively through its fields, type arguments and
 * component class, recording each expanded user type with its own md5 in a MethodSignContext so
 * that repeats become placeholders. resolve uses a fresh context for each model to set its nested
 * md5, then reads the model's own md5 back from the context's cache.
 */
package com.calvatro.architecture.doc.resolver;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.doc.dto.context.MethodSignContext;
import com.calvatro.architecture.doc.dto.factory.ResolvedClassFactory;
import com.calvatro.architecture.doc.dto.resolved.ResolvedClass;
import com.calvatro.architecture.doc.dto.resolved.ResolvedField;
import com.calvatro.architecture.doc.util.SoaTypeUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

/**
 * 生成模型的md5签名
 *
 */
public class TypeSignResolver implements Resolver<ResolvedClass> {

    @Override
    public void resolve(ResolvedClass context) {
        // A fresh context on each call means placeholders only stand for types met within this one
        // expansion.
        context.setNestedMd5(md5(nestedSignature(context.getType(), new MethodSignContext(null))));
        //自身签名的md5已在展开时放入缓存
        context.setMd5(MethodSignContext.getTypeMD5FromCache(context.getType()));
    }

    /**
     * 模型自身的签名:类型、注解及字段
     */
    private String ownSignature(ResolvedClass resolvedClass) {
        // Example for UserDto: the type text, the model annotation JSON, then for each field its
        // name, a colon, its type text and its property annotation JSON.
        StringBuilder signature = new StringBuilder(String.valueOf(resolvedClass.getType()));
        signature.append(JSON.toJSONString(resolvedClass.getApiModelAnnotationDescription()));
        for (ResolvedField resolvedField : resolvedClass.getResolvedFields()) {
            signature.append(resolvedField.getFieldName()).append(':').append(SoaTypeUtil.typeToString(resolvedField.getFieldType()))
                    .append(JSON.toJSONString(resolvedField.getApiModelPropertyAnnotationDescription()));
        }
        return signature.toString();
    }

    /**
     * 内嵌签名:展开引用到的用户模型,已出现过的类型用${type}代替,自引用的模型因此可以结束
     */
    public String nestedSignature(Type type, MethodSignContext context) {
        // A type that contains no user-defined type ends the recursion as its plain type text.
        if (!SoaTypeUtil.judgeClassType(type).containUserCustomType()) {
            return SoaTypeUtil.typeToString(type);
        }
        // A type already seen returns its replacement text instead of being expanded a second
        // time.
        if (context.existsType(type)) {
            return context.getReplace(type);
        }
        ResolvedClass resolvedClass = ResolvedClassFactory.getResolvedClass(type, false);
        String ownSignature = ownSignature(resolvedClass);
        // Registering the type before walking its fields is what ends self-reference. For UserDto,
        // the friends field leads to List<UserDto>, which has no fields of its own; its argument
        // UserDto is then found already recorded.
        context.addType(type, md5(ownSignature));
        StringBuilder signature = new StringBuilder(ownSignature);
        for (ResolvedField resolvedField : resolvedClass.getResolvedFields()) {
            signature.append(nestedSignature(resolvedField.getFieldType(), context));
        }
        // Type arguments are expanded as well, so Result<UserDto> also includes UserDto's
        // definition.
        if (type instanceof ParameterizedType) {
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                signature.append(nestedSignature(argument, context));
            }
        }
        // When the resolved class reports a component class, that class is expanded too.
        if (resolvedClass.getComponentClass() != null) {
            signature.append(nestedSignature(resolvedClass.getComponentClass(), context));
        }
        return signature.toString();
    }

    /**
     * Hex md5 of the UTF-8 bytes: always 32 lowercase characters.
     */
    public static String md5(String signature) {
        return DigestUtils.md5DigestAsHex(signature.getBytes(StandardCharsets.UTF_8));
    }
}
