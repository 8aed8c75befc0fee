/*
 * Holds one parameter's annotation values: required flag, name and description. A list of these is
 * serialized as a single JSON array for the method model and the signature, so the list order also
 * changes the md5.
 */
package com.calvatro.architecture.doc.dto.base;

/**
 * 方法参数注解@ApiParam描述
 *
 */
public class MethodParamAnnotationDescription {
    private boolean required;
    private String name;
    private String desc;

    public MethodParamAnnotationDescription(boolean required, String name, String desc) {
        this.required = required;
        this.name = name;
        this.desc = desc;
    }

    public boolean isRequired() {
        return required;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
