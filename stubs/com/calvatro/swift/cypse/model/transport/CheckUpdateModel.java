package com.calvatro.swift.cypse.model.transport;

import com.calvatro.swift.cypse.model.DtoModel;
import com.calvatro.swift.cypse.model.InterfaceModel;

import java.util.List;
import java.util.Map;

/**
 * 替身：文档中心(cypse)的应用上报模型（stubs/）
 *
 */
public class CheckUpdateModel {
    private String nsCode;
    private String envCode;
    private String pool;
    private String serverAddress;
    private String zkAddress;
    private List<InterfaceModel> interfaceModelList;
    private Map<String, DtoModel> dtoDefinitionMap;

    public String getNsCode() {
        return nsCode;
    }

    public void setNsCode(String nsCode) {
        this.nsCode = nsCode;
    }

    public String getEnvCode() {
        return envCode;
    }

    public void setEnvCode(String envCode) {
        this.envCode = envCode;
    }

    public String getPool() {
        return pool;
    }

    public void setPool(String pool) {
        this.pool = pool;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getZkAddress() {
        return zkAddress;
    }

    public void setZkAddress(String zkAddress) {
        this.zkAddress = zkAddress;
    }

    public List<InterfaceModel> getInterfaceModelList() {
        return interfaceModelList;
    }

    public void setInterfaceModelList(List<InterfaceModel> interfaceModelList) {
        this.interfaceModelList = interfaceModelList;
    }

    public Map<String, DtoModel> getDtoDefinitionMap() {
        return dtoDefinitionMap;
    }

    public void setDtoDefinitionMap(Map<String, DtoModel> dtoDefinitionMap) {
        this.dtoDefinitionMap = dtoDefinitionMap;
    }
}
