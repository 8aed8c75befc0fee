package com.calvatro.soa.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 替身：SOA框架的服务注册注解（stubs/，仅含本项目读取的成员）
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SoaServiceRegister {
    /** 服务描述 */
    String desc() default "";

    /** 是否不生成文档 */
    boolean ignoreDoc() default false;
}
