/*
 * Each getter gives null when its property is unset.
 */
package com.calvatro.swift.occ.client.spring;

/**
 * 替身：配置中心客户端（stubs/），命名空间与环境取自JVM系统属性 occ.namespace、occ.env
 *
 */
public class OccPropertiesLoaderUtils {
    public static String getNamespace() {
        return System.getProperty("occ.namespace");
    }

    public static String getEnv() {
        return System.getProperty("occ.env");
    }
}
