package com.calvatro.swift.cypse.model;

import java.util.List;

/**
 * 替身：文档中心(cypse)的接口方法（stubs/）
 *
 */
public class MethodModel {
    private String soaVersion;
    private String interfaceSign;
    private String docType;
    private String zkPath;
    private String methodSign;
    private String md5;
    private String methodName;
    private String methodDesc;
    private String paramDesc;
    private List<String> inputParams;
    private String returnParam;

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

    public String getMethodSign() {
        return methodSign;
    }

    public void setMethodSign(String methodSign) {
        this.methodSign = methodSign;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodDesc() {
        return methodDesc;
    }

    public void setMethodDesc(String methodDesc) {
        this.methodDesc = methodDesc;
    }

    public String getParamDesc() {
        return paramDesc;
    }

    public void setParamDesc(String paramDesc) {
        this.paramDesc = paramDesc;
    }

    public List<String> getInputParams() {
        return inputParams;
    }

    public void setInputParams(List<String> inputParams) {
        this.inputParams = inputParams;
    }

    public String getReturnParam() {
        return returnParam;
    }

    public void setReturnParam(String returnParam) {
        this.returnParam = returnParam;
    }
}
