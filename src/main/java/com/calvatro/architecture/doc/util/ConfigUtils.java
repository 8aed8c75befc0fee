/*
 * Holds the doc-center client switch and server address in static fields, which loadConfig fills
 * from the SOA provider properties. Until loadConfig runs, the client counts as enabled but has no
 * address.
 */
package com.calvatro.architecture.doc.util;

import com.calvatro.soa.common.config.ProperitesContainer;

import java.util.Properties;

/**
 * 文档客户端配置,取自SOA provider配置
 *
 */
public class ConfigUtils {
    public static final String CLIENT_ENABLE_KEY = "cypse.client.enable";
    public static final String SERVER_URL_KEY = "cypse.server.url";

    /** 是否开启文档中心客户端,默认开启 */
    private static boolean cypseClientEnable = true;

    /** 文档中心地址 */
    private static String cypseServerUrl;

    public static void loadConfig() {
        Properties properties = ProperitesContainer.provider();
        // Only the text false, in any case, disables the client; a missing or different value
        // leaves it enabled.
        cypseClientEnable = !"false".equalsIgnoreCase(properties.getProperty(CLIENT_ENABLE_KEY));
        cypseServerUrl = properties.getProperty(SERVER_URL_KEY);
    }

    public static boolean cypseClientEnable() {
        return cypseClientEnable;
    }

    public static String getCypseServerUrl() {
        return cypseServerUrl;
    }
}
