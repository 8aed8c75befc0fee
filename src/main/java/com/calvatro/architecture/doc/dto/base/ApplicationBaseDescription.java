/*
 * Holds facts about the running application: pool name, host IP, JVM process id, port and
 * framework version. getInstance lazily builds one shared instance through
 * ApplicationBaseDescriptionBuilder, and only the config passed on the first call decides its
 * values; later arguments are ignored. The public constructors also allow separate, unshared
 * instances, as ApplicationDescription creates by default.
 */
package com.calvatro.architecture.doc.dto.base;

import com.calvatro.architecture.doc.dto.builder.ApplicationBaseDescriptionBuilder;
import com.calvatro.soa.model.ServiceDocConfig;

/**
 * Description: 应用基本描述,应用的基本信息，这些信息都是以常量的方式声明
 *
 */
public class ApplicationBaseDescription {

    /**
     * Stays null until the first getInstance call builds it.
     */
    private static ApplicationBaseDescription applicationBaseDescription;

    public static ApplicationBaseDescription getInstance(ServiceDocConfig serviceDocConfig) {
        // The outer check skips locking once the instance exists; the inner check keeps two
        // threads that both saw null from each building one.
        if (applicationBaseDescription == null) {
            synchronized (ApplicationBaseDescription.class) {
                if (applicationBaseDescription == null) {
                    // A null config gives an instance with the builder's defaults: null strings
                    // and port -1.
                    applicationBaseDescription = new ApplicationBaseDescriptionBuilder().build(serviceDocConfig);
                }
            }
        }
        return applicationBaseDescription;
    }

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
     * Leaves every string null and port at -1.
     */
    public ApplicationBaseDescription() {
    }

    public ApplicationBaseDescription(String poolName, String hostIp, String jvmPid, int port, String frameVersion) {
        this.poolName = poolName;
        this.hostIp = hostIp;
        this.jvmPid = jvmPid;
        this.port = port;
        this.frameVersion = frameVersion;
    }

    public String getPoolName() {
        return poolName;
    }

    public void setPoolName(String poolName) {
        this.poolName = poolName;
    }

    public String getHostIp() {
        return hostIp;
    }

    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }

    public String getJvmPid() {
        return jvmPid;
    }

    public void setJvmPid(String jvmPid) {
        this.jvmPid = jvmPid;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getFrameVersion() {
        return frameVersion;
    }

    public void setFrameVersion(String frameVersion) {
        this.frameVersion = frameVersion;
    }
}
