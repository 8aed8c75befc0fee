/*
 * Collects what the application publishes for documentation: base host info, service doc configs,
 * api listings, resolved model classes and a map from method signature to MethodModel. The private
 * constructor leaves INSTANCE as the only instance. Configs and listings are LinkedHashSets, so
 * they keep insertion order and drop entries that equal an existing one. toCheckUpdateModel
 * assembles the transport model. It takes host and environment fields from toBaseCheckUpdateModel
 * and adds one InterfaceModel per listing in insertion order. When the call is not a check-update,
 * it also adds DTO definitions taken from ResolvedClassFactory's model map, not from this object's
 * modelList.
 */
package com.calvatro.architecture.doc.dto.base;

import com.calvatro.architecture.doc.dto.factory.ResolvedClassFactory;
import com.calvatro.architecture.doc.dto.resolved.ResolvedClass;
import com.calvatro.architecture.doc.util.SoaNetUtil;
import com.calvatro.architecture.doc.util.SoaTypeUtil;
import com.calvatro.soa.common.config.ProperitesContainer;
import com.calvatro.soa.model.ServiceDocConfig;
import com.calvatro.swift.cypse.model.DtoModel;
import com.calvatro.swift.cypse.model.InterfaceModel;
import com.calvatro.swift.cypse.model.MethodModel;
import com.calvatro.swift.cypse.model.transport.CheckUpdateModel;
import com.calvatro.swift.occ.client.spring.OccPropertiesLoaderUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * 应用描述
 *
 */
public class ApplicationDescription {
    /**
     * Created when the class loads, so every caller shares this one object.
     */
    public static final ApplicationDescription INSTANCE = new ApplicationDescription();
    /**
     * 应用基本信息
     */
    private ApplicationBaseDescription applicationBaseDescription = new ApplicationBaseDescription();

    /**
     * 服务描述配置
     */
    private Set<ServiceDocConfig> configs = new LinkedHashSet<>();

    /**
     * 应用发布服务的api集合
     */
    private Set<ApiListing> apiListings = new LinkedHashSet<>();

    /**
     * 解析出来的模型类列表
     */
    private Map<Type, ResolvedClass> modelList = new HashMap<>();
    private Map<String, MethodModel> methodSign2MethodModel = new HashMap<>();

    private ApplicationDescription() {
    }

    /**
     * Returns false and keeps the existing entry when a listing with an equal config is already
     * present.
     */
    public boolean addApiListing(ApiListing apiListing) {
        return apiListings.add(apiListing);
    }

    public boolean addServiceDocConfig(ServiceDocConfig serviceDocConfig) {
        return configs.add(serviceDocConfig);
    }

    public ApplicationBaseDescription getApplicationBaseDescription() {
        return applicationBaseDescription;
    }

    public void setApplicationBaseDescription(ApplicationBaseDescription applicationBaseDescription) {
        this.applicationBaseDescription = applicationBaseDescription;
    }

    public Set<ServiceDocConfig> getConfigs() {
        return configs;
    }

    /**
     * Setters replace a collection outright, so holders of the old collection no longer see later
     * changes.
     */
    public void setConfigs(Set<ServiceDocConfig> configs) {
        this.configs = configs;
    }

    public Set<ApiListing> getApiListings() {
        return apiListings;
    }

    public void setApiListings(Set<ApiListing> apiListings) {
        this.apiListings = apiListings;
    }

    public Map<Type, ResolvedClass> getModelList() {
        return modelList;
    }

    public void setModelList(Map<Type, ResolvedClass> modelList) {
        this.modelList = modelList;
    }

    public Map<String, MethodModel> getMethodSign2MethodModel() {
        return methodSign2MethodModel;
    }

    public void setMethodSign2MethodModel(Map<String, MethodModel> methodSign2MethodModel) {
        this.methodSign2MethodModel = methodSign2MethodModel;
    }

    /**
     * 生成基础CheckUpdateModel
     *
     * @return
     */
    public CheckUpdateModel toBaseCheckUpdateModel() {
        CheckUpdateModel checkUpdateModel = new CheckUpdateModel();
        checkUpdateModel.setNsCode(OccPropertiesLoaderUtils.getNamespace());
        checkUpdateModel.setEnvCode(OccPropertiesLoaderUtils.getEnv());
        // With an untouched default base description this gives "null:-1".
        checkUpdateModel.setServerAddress(applicationBaseDescription.getHostIp() + ":" + applicationBaseDescription.getPort());
        // The ZooKeeper address comes from the provider property cluster1.serverList, passed
        // through SoaNetUtil.getRealIpFromZkAddr.
        checkUpdateModel.setZkAddress(SoaNetUtil.getRealIpFromZkAddr(ProperitesContainer.provider().getProperty(
				"cluster1.serverList")));
        checkUpdateModel.setPool(applicationBaseDescription.getPoolName());
        return checkUpdateModel;
    }

    public CheckUpdateModel toCheckUpdateModel(boolean isCheckUpdate) {
        CheckUpdateModel checkUpdateModel = toBaseCheckUpdateModel();
        List<InterfaceModel> interfaceModels = new ArrayList<>();
        for (ApiListing apiListing : apiListings) {
            interfaceModels.add(apiListing.toInterfaceModel(isCheckUpdate));
        }
        checkUpdateModel.setInterfaceModelList(interfaceModels);
        // Only a full model carries DTO definitions; for a check-update the DTO map is never set.
        if(!isCheckUpdate) {
        	 Map<String, DtoModel> map = new HashMap<>();
        	 Map<Type, ResolvedClass> resolvedClassMap = ResolvedClassFactory.getModelMaps();
        	 for(Map.Entry<Type, ResolvedClass> entry : resolvedClassMap.entrySet()){
        		 Type key = entry.getKey(); 
        		 // 只处理用户自定义类
        		 if(!SoaTypeUtil.judgeClassType(key).containUserCustomType()){
        			 continue;
        		 }
        		 ResolvedClass resolvedClass = entry.getValue();
        		 // The key is the Type's toString; for a plain Class that is "class " plus its
        		 // name. Two types with the same string overwrite each other, and the last one
        		 // wins.
        		 map.put(String.valueOf(key), resolvedClass.toDtoModel());
        	 }
        	 checkUpdateModel.setDtoDefinitionMap(map);
        }
        return checkUpdateModel;
    }
}
