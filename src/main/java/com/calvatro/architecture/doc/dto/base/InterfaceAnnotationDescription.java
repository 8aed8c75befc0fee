/*
 * Holds the description from a service's registration annotation; toInterfaceDesc renders the
 * object as a fastjson string.
 */
package com.calvatro.architecture.doc.dto.base;

import com.alibaba.fastjson.JSON;

/**
 * 服务注解@SoaServiceRegister描述
 *
 */
public class InterfaceAnnotationDescription {
    private String desc;

    public InterfaceAnnotationDescription(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * fastjson serializes through getters, and only getDesc qualifies, so the output is an object
     * with just a desc entry, or an empty object when desc is null under fastjson's default of
     * omitting nulls.
     */
    public String toInterfaceDesc() {
        return JSON.toJSONString(this);
    }
}
