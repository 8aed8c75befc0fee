/*
 * Creates ApplicationBaseDescription objects, either from a ServiceDocConfig or from values set
 * through chained setters. The setter values are used only when build gets a null config.
 */
package com.calvatro.architecture.doc.dto.builder;

import com.calvatro.architecture.doc.dto.base.ApplicationBaseDescription;
import com.calvatro.soa.model.ServiceDocConfig;

/**
 * 从配置里获取
 *
 */
public class ApplicationBaseDescriptionBuilder {
    /**
     * caps工程要求的池名
     */
    private String poolName;
    /**
     * 主机ip
     */
    private String hostIp;

    /**
     * JVM进程ID
     */
    private String jvmPid;

    /**
     * 端口
     */
    private int port = -1;

    /**
     * 当前使用的敏捷框架版本
     */
    private String frameVersion;

    /**
     * A non-null config wins over every value set on this builder.
     */
    public ApplicationBaseDescription build(ServiceDocConfig serviceDocConfig) {
    	if(serviceDocConfig == null){
    		return new ApplicationBaseDescription(this.poolName, this.hostIp, this.jvmPid, this.port,
    				this.frameVersion);
    	}
        // The config's service app name becomes the pool name.
        return new ApplicationBaseDescription(serviceDocConfig.getServiceAppName(), serviceDocConfig.getHostIp(),
        		serviceDocConfig.getJvmPid(), serviceDocConfig.getPort(), serviceDocConfig.getFrameVersion());
    }

    /**
     * Each setter returns this, so calls can be chained before build.
     */
    public ApplicationBaseDescriptionBuilder poolName(String poolName) {
        this.poolName = poolName;
        return this;
    }

    public ApplicationBaseDescriptionBuilder hostIp(String hostIp) {
        this.hostIp = hostIp;
        return this;
    }

    public ApplicationBaseDescriptionBuilder jvmPid(String jvmPid) {
        this.jvmPid = jvmPid;
        return this;
    }

    public ApplicationBaseDescriptionBuilder port(int port) {
        this.port = port;
        return this;
    }

    public ApplicationBaseDescriptionBuilder frameVersion(String frameVersion) {
        this.frameVersion = frameVersion;
        return this;
    }
}
