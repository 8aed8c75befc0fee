package com.calvatro.soa.model;

import java.util.Objects;

/**
 * 替身：SOA框架的服务文档配置（stubs/，仅含本项目调用的成员）
 *
 */
public class ServiceDocConfig {
    private Class targetClass;
    private Class interfaceClass;
    private String interfaceAlias;
    private String serviceVersion;
    private String docType;
    private String parentPath;
    private String serviceAppName;
    private String hostIp;
    private String jvmPid;
    private int port = -1;
    private String frameVersion;

    public Class getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
    }

    public Class getInterfaceClass() {
        return interfaceClass;
    }

    public String getInterfaceAlias() {
        return interfaceAlias;
    }

    public String getServiceVersion() {
        return serviceVersion;
    }

    public void setServiceVersion(String serviceVersion) {
        this.serviceVersion = serviceVersion;
    }

    public String getDocType() {
        return docType;
    }

    public String getParentPath() {
        return parentPath;
    }

    public String getServiceAppName() {
        return serviceAppName;
    }

    public void setServiceAppName(String serviceAppName) {
        this.serviceAppName = serviceAppName;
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

    /**
     * 同一服务类、接口、版本即同一配置
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServiceDocConfig)) return false;
        ServiceDocConfig that = (ServiceDocConfig) o;
        return Objects.equals(targetClass, that.targetClass) && Objects.equals(interfaceClass, that.interfaceClass)
                && Objects.equals(serviceVersion, that.serviceVersion);
    }

    @Override
    public int hashCode() {
        return Objects.hash(targetClass, interfaceClass, serviceVersion);
    }
}
