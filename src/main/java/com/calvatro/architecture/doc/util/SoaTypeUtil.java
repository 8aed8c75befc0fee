/*
 * Classifies reflective types for the doc resolver. A plain class, once any array dimensions are
 * unwrapped, is a JDK type or a user type, decided by its package prefix. A generic type is real
 * or empty depending on whether a user class appears in its raw type or, recursively, in its
 * arguments or bounds. The other helpers unwrap arrays, get raw classes through fastjson and print
 * type names.
 */
package com.calvatro.architecture.doc.util;

import com.alibaba.fastjson.util.TypeUtils;
import com.calvatro.architecture.doc.constant.SoaConstant;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 类型工具
 *
 */
public class SoaTypeUtil {

    /**
     * 判断类型的分类,见SoaConstant.ClassType的注释
     */
    public static SoaConstant.ClassType judgeClassType(Type type) {
        if (type instanceof Class) {
            //数组按元素类型判断
            Class componentClass = getComponentType((Class) type, new AtomicInteger());
            return isJdkClass(componentClass) ? SoaConstant.ClassType.JDK_TYPE : SoaConstant.ClassType.USER_CUSTOM_TYPE;
        }
        if (type instanceof GenericArrayType) {
            return judgeClassType(((GenericArrayType) type).getGenericComponentType());
        }
        // A type variable such as Result's T falls through with no arguments and ends as
        // EMPTY_GENERIC_TYPE. Wildcard upper bounds, as in ? extends UserDto, are checked like
        // arguments.
        Type[] arguments = new Type[0];
        if (type instanceof ParameterizedType) {
            //用户自定义的泛型类,如Result<String>
            if (!checkIsJdkGeneric((ParameterizedType) type)) {
                return SoaConstant.ClassType.REAL_GENERIC_TYPE;
            }
            arguments = ((ParameterizedType) type).getActualTypeArguments();
        } else if (type instanceof WildcardType) {
            arguments = ((WildcardType) type).getUpperBounds();
        }
        //泛型参数里有用户自定义类型
        for (Type argument : arguments) {
            if (judgeClassType(argument).containUserCustomType()) {
                return SoaConstant.ClassType.REAL_GENERIC_TYPE;
            }
        }
        return SoaConstant.ClassType.EMPTY_GENERIC_TYPE;
    }

    private static boolean isJdkClass(Class clazz) {
        // Primitives count as JDK. Otherwise only the java. and javax. prefixes decide, so every
        // other package, third-party libraries included, is treated as user-custom.
        return clazz.isPrimitive() || clazz.getName().startsWith("java.") || clazz.getName().startsWith("javax.");
    }

    public static Class getRawClass(Type type) {
        return TypeUtils.getClass(type);
    }

    public static boolean checkIsArray(Class clazz) {
        return clazz.isArray();
    }

    /**
     * 取数组的元素类型,depth记录数组维度
     */
    public static Class getComponentType(Class clazz, AtomicInteger depth) {
        // depth rises once per dimension: UserDto[][] adds 2 and returns UserDto, and a non-array
        // class comes back unchanged.
        while (clazz.isArray()) {
            depth.incrementAndGet();
            clazz = clazz.getComponentType();
        }
        return clazz;
    }

    public static boolean checkIsUserCustomerArray(Class clazz) {
        return checkIsArray(clazz) && judgeClassType(clazz) == SoaConstant.ClassType.USER_CUSTOM_TYPE;
    }

    /**
     * 是否JDK的泛型容器,如List<Dto>、Map<String,Dto>
     */
    public static boolean checkIsJdkGeneric(ParameterizedType parameterizedType) {
        return judgeClassType(parameterizedType.getRawType()) == SoaConstant.ClassType.JDK_TYPE;
    }

    /**
     * 类型名,如java.lang.String、com.x.Dto[]、java.util.List<com.x.Dto>
     */
    public static String typeToString(Type type) {
        return type.getTypeName();
    }
}
