package com.calvatro.soa.common.config;

import java.io.IOException;
import java.util.Properties;

import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * 替身：SOA框架的配置容器（stubs/）。
 * provider配置读取类路径上的 soa-provider.properties，同名的JVM系统属性优先。
 *
 */
public class ProperitesContainer {
    public static final String PROVIDER_FILE = "soa-provider.properties";

    public static Properties provider() {
        try {
            Properties properties = PropertiesLoaderUtils.loadAllProperties(PROVIDER_FILE);
            properties.putAll(System.getProperties());
            return properties;
        } catch (IOException e) {
            throw new IllegalStateException("load " + PROVIDER_FILE + " error", e);
        }
    }
}
