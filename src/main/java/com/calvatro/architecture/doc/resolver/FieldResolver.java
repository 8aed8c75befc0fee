/*
 * Walks a method's generic parameter and return types recursively into ResolvedClass trees holding
 * field lists, model and property annotation descriptions, array component data and type
 * signatures. Every user-defined type met on the way is added to a LinkedHashSet kept in the
 * context under RESULT_KEY, which becomes the method's related types. Recursion stops at JDK
 * types, types with no user-defined part, and classes already marked resolved; the mark is set
 * before fields are visited so self-referencing models end. Field lists come from one
 * FastjsonModelPropertiesProvider shared by all instances.
 */
package com.calvatro.architecture.doc.resolver;

import com.fasterxml.classmate.ResolvedType;
import com.calvatro.architecture.doc.constant.SoaConstant;
import com.calvatro.architecture.doc.dto.context.FieldResolveContext;
import com.calvatro.architecture.doc.dto.factory.ResolvedClassFactory;
import com.calvatro.architecture.doc.dto.resolved.ResolvedClass;
import com.calvatro.architecture.doc.dto.resolved.ResolvedField;
import com.calvatro.architecture.doc.dto.resolved.ResolvedMethod;
import com.calvatro.architecture.doc.resolver.properties.FastjsonModelPropertiesProvider;
import com.calvatro.architecture.doc.resolver.properties.ModelPropertiesProvider;
import com.calvatro.architecture.doc.util.SoaTypeUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 解析字段
 * 
 */
public class FieldResolver implements Resolver<FieldResolveContext> {

    public static final String RESULT_KEY = "dtoRelateClass";

    private ApiModelPropertyAnnotationResolver apiModelPropertyAnnotationResolver = new ApiModelPropertyAnnotationResolver();

    private TypeSignResolver typeSignResolver = new TypeSignResolver();

    private ApiModelAnnotationResolver apiModelAnnotationResolver = new ApiModelAnnotationResolver();

    private static ModelPropertiesProvider modelPropertiesProvider = new FastjsonModelPropertiesProvider();


    @Override
    public void resolve(FieldResolveContext context) {
        ResolvedMethod resolvedMethod = context.getResolvedMethod();
        Type[] types = resolvedMethod.getMethod().getGenericParameterTypes();
        List<ResolvedClass> list = new ArrayList<>();
        for (Type type : types) {
            // Results keep parameter order, so index i describes parameter i.
            ResolvedClass resolvedClass = resolveClass(type, context);
            list.add(resolvedClass);
        }
        resolvedMethod.setInputParam(list);
        resolvedMethod.setReturnParam(resolveClass(resolvedMethod.getMethod().getGenericReturnType(), context));
        // If no user-defined type was met, addRelatedType never stored this key.
        resolvedMethod.setRelatedType((LinkedHashSet) context.getResult(RESULT_KEY));
    }

    public ResolvedClass resolveClass(Type type, FieldResolveContext context) {
        SoaConstant.ClassType classType = SoaTypeUtil.judgeClassType(type);
        // The resolved check below only skips repeat work if the factory returns the same instance
        // for an equal type.
        ResolvedClass resolvedClass = ResolvedClassFactory.getResolvedClass(type, false);

        // Recorded before the resolved check, so a type seen again is still added; the
        // LinkedHashSet keeps one copy in first-seen order.
        if (SoaConstant.ClassType.USER_CUSTOM_TYPE == classType) {
            //需要把field的Type 保存到管理配置实例下
            addRelatedType(type, context);
        }

        if (SoaConstant.ClassType.JDK_TYPE == classType) {
            // JDK arrays only get component class and depth; their component is not walked.
            resolveJdkType(resolvedClass);
            resolvedClass.setResolved(true);
            return resolvedClass;
        }

        //终结表达式
        if (!classType.containUserCustomType()) {
            resolvedClass.setResolved(true);
            return resolvedClass;
        }
        //相同的类只解析一次
        if (resolvedClass.isResolved()) {
            return resolvedClass;
        }
        //为了防止无限递归循环引用,提前放入
        resolvedClass.setResolved(true);

        apiModelAnnotationResolver.resolve(resolvedClass);
        //返回类的字段列表
        List<ResolvedField> resolvedFields = modelPropertiesProvider.resolvedFiledFromClass(type);
        resolvedClass.setResolvedFields(resolvedFields);
        // Each field is walked according to its class type; user-defined fields are also recorded
        // as related types, and real generic fields also have their type arguments walked. Fields
        // of any other class type are left unresolved.
        for (ResolvedField resolvedField : resolvedFields) {
            apiModelPropertyAnnotationResolver.resolve(resolvedField);
            //如果是普通类型，如String、Integer等直接解析
            if (SoaConstant.ClassType.JDK_TYPE == resolvedField.getClassType()) {
                resolveClass(resolvedField.getFieldType(), context);

            } else if (SoaConstant.ClassType.USER_CUSTOM_TYPE == resolvedField.getClassType()) {
                //需要把field的Type 保存到管理配置实例下
                addRelatedType(resolvedField.getFieldType(), context);
                resolveClass(resolvedField.getFieldType(), context);

            } else if (SoaConstant.ClassType.REAL_GENERIC_TYPE == resolvedField.getClassType()) {
                resolveClass(resolvedField.getFieldType(), context);
                //需要把List中的<T>的值传递
                getModelFromGenericType(resolvedField.getFieldType(), context);

            } else if (SoaConstant.ClassType.EMPTY_GENERIC_TYPE == resolvedField.getClassType()) {
                resolveClass(resolvedField.getFieldType(), context);
            }
        }

        // Covers the top-level type itself being generic, for example a parameter of List<Foo>, so
        // Foo is walked too.
        if (classType == SoaConstant.ClassType.REAL_GENERIC_TYPE) {
            getModelFromGenericType(type, context);
        }
        //用户自定义类型的数组,解析其元素类型
        if (resolvedClass.getClazz() != null && SoaTypeUtil.checkIsArray(resolvedClass.getClazz())) {
            resolveJdkType(resolvedClass);
            resolveClass(resolvedClass.getComponentClass(), context);
        }

        // Runs only on this full path; the early returns above skip the signature step.
        typeSignResolver.resolve(resolvedClass);
        return resolvedClass;
    }

    /**
     * 处理普通类型 如 String,Integer,Object,HashMap 等等一些JDK中的类
     *
     * @param resolvedClass
     */
    public void resolveJdkType(ResolvedClass resolvedClass) {
        Class clazz = resolvedClass.getClazz();
        if (clazz != null) {
            if (SoaTypeUtil.checkIsArray(clazz)) {
                AtomicInteger depth = new AtomicInteger();
                resolvedClass.setComponentClass(SoaTypeUtil.getComponentType(clazz, depth));
                resolvedClass.setDepth(depth.get());
            }
        }
    }

    /**
     * Synchronized on the resolver; creates the set on first use and stores it in the context so
     * later calls append to it.
     */
    private synchronized void addRelatedType(Type type, FieldResolveContext context) {
        LinkedHashSet<Type> dtoRelateClass = (LinkedHashSet<Type>) context.getResult(RESULT_KEY);
        if (dtoRelateClass == null) {
            dtoRelateClass = new LinkedHashSet<>();
            context.addResult(RESULT_KEY, dtoRelateClass);
        }
        dtoRelateClass.add(type);
    }


    /**
     * 获取List<Model>的泛型 Model
     *
     * @param type
     */
    public void getModelFromGenericType(Type type, FieldResolveContext context) {
        SoaTypeResolver typeResolver = new SoaTypeResolver();
        ResolvedType mainResolvedType = typeResolver.resolve(type);
        // classmate resolves the type and gives its erased class, which is walked only when it is
        // not judged a JDK type.
        Class clazz = mainResolvedType.getErasedType();
        //如果泛型是List<Object>,就不需要添加泛型的Object
        if (SoaTypeUtil.judgeClassType(clazz) != SoaConstant.ClassType.JDK_TYPE) {
            resolveClass(clazz, context);
        }
        // For List<Foo>, each type argument, here Foo, is walked; a non-parameterized type is
        // walked as a whole instead.
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            // T,K 有1至多个泛型时循环解析
            for (Type argument : arguments) {
                resolveClass(argument, context);
            }
        } else {
            resolveClass(type, context);
        }
    }

}
