/*
 * Holds the description text taken from a model's @ApiModel annotation; it is JSON-serialized into
 * each model's own signature.
 */
package com.calvatro.architecture.doc.dto.base;

/**
 * 模型注解@ApiModel描述
 *
 */
public class ApiModelAnnotationDescription {
    private String desc;

    public ApiModelAnnotationDescription(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
