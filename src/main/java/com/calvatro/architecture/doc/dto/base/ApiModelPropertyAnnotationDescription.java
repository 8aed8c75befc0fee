/*
 * Holds one property's annotation values, set once in the constructor: description, required flag
 * and ignore-doc flag. The whole object is serialized into the model's signature, so a change to
 * any of the three changes the model's md5.
 */
package com.calvatro.architecture.doc.dto.base;

/**
 * 模型属性注解@ApiModelProperty描述
 *
 */
public class ApiModelPropertyAnnotationDescription {
    private String desc;
    private boolean required;
    private boolean ignoreDoc;

    public ApiModelPropertyAnnotationDescription(String desc, boolean required, boolean ignoreDoc) {
        this.desc = desc;
        this.required = required;
        this.ignoreDoc = ignoreDoc;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isIgnoreDoc() {
        return ignoreDoc;
    }
}
