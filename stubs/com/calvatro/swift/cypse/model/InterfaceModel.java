package com.calvatro.swift.cypse.model;

import java.util.List;

/**
 * 替身：文档中心(cypse)的接口（stubs/）
 *
 */
public class InterfaceModel {
    private String soaVersion;
    private String interfaceSign;
    private String interfaceName;
    private String interfaceAlias;
    private String interfaceDesc;
    private String docType;
    private String zkPath;
    private List<MethodModel> methodModelList;

    public String getSoaVersion() {
        return soaVersion;
    }

    public void setSoaVersion(String soaVersion) {
        this.soaVersion = soaVersion;
    }

    public String getInterfaceSign() {
        return interfaceSign;
    }

    public void setInterfaceSign(String interfaceSign) {
        this.interfaceSign = interfaceSign;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getInterfaceAlias() {
        return interfaceAlias;
    }

    public void setInterfaceAlias(String interfaceAlias) {
        this.interfaceAlias = interfaceAlias;
    }

    public String getInterfaceDesc() {
        return interfaceDesc;
    }

    public void setInterfaceDesc(String interfaceDesc) {
        this.interfaceDesc = interfaceDesc;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getZkPath() {
        return zkPath;
    }

    public void setZkPath(String zkPath) {
        this.zkPath = zkPath;
    }

    public List<MethodModel> getMethodModelList() {
        return methodModelList;
    }

    public void setMethodModelList(List<MethodModel> methodModelList) {
        this.methodModelList = methodModelList;
    }
}
