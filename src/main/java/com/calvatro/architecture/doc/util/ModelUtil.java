/*
 * Fills the application-level fields of a service doc config: app name, host address, process id,
 * port and framework version, taken from the arguments, the runtime and the provider properties.
 */
package com.calvatro.architecture.doc.util;

import com.calvatro.architecture.caddy.common.utils.ProjectUtil;
import com.calvatro.soa.common.config.ProperitesContainer;
import com.calvatro.soa.model.ServiceDocConfig;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 模型工具
 *
 */
public class ModelUtil {
    private static final Logger logger = LoggerFactory.getLogger(ModelUtil.class);

    /**
     * 填充应用公共属性:池名、主机ip、JVM进程ID、端口、框架版本
     */
    public static void prepareCommonProperty(ServiceDocConfig serviceDocConfig, String poolName) {
        // A blank pool name falls back to the project name.
        serviceDocConfig.setServiceAppName(StringUtils.isNotBlank(poolName) ? poolName : ProjectUtil.getProjectName());
        try {
            serviceDocConfig.setHostIp(InetAddress.getLocalHost().getHostAddress());
        } catch (UnknownHostException e) {
            // If the lookup fails, the host ip is left unset and the remaining fields are still
            // filled.
            logger.warn("get host ip error ", e);
        }
        // Runtime MXBean names usually look like pid@host, so the text before @ is kept; for
        // example 12345@box gives 12345.
        serviceDocConfig.setJvmPid(StringUtils.substringBefore(ManagementFactory.getRuntimeMXBean().getName(), "@"));
        // A missing or non-numeric server.port gives -1.
        serviceDocConfig.setPort(NumberUtils.toInt(ProperitesContainer.provider().getProperty("server.port"), -1));
        // Read from the package manifest, so it is null when no implementation version is recorded
        // there.
        serviceDocConfig.setFrameVersion(ModelUtil.class.getPackage().getImplementationVersion());
    }
}
