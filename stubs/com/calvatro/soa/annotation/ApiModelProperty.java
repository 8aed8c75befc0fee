package com.calvatro.soa.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 替身：SOA框架的模型属性说明注解（stubs/，仅含本项目读取的成员）
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiModelProperty {
    String desc() default "";

    boolean required() default false;

    boolean ignoreDoc() default false;
}
