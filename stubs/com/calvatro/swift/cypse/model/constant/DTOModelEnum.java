package com.calvatro.swift.cypse.model.constant;

/**
 * 替身：文档中心(cypse)的模型种类（stubs/）
 *
 */
public enum DTOModelEnum {
    /** JDK泛型容器,如List<Dto>,由泛型参数描述 */
    JDK_GENERIC
}
