/*
 * Mutable bean for the code and description of a method's registration annotation; ResolvedMethod
 * serializes it whole into both the method model and the method signature, so either field affects
 * the method's md5.
 */
package com.calvatro.architecture.doc.dto.base;

/**
 * 方法注解@SoaMethodRegister描述
 *
 */
public class MethodAnnotationDescription {
    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
