/*
 * Pairs a service's doc configuration with its resolved class and turns the pair into an
 * InterfaceModel that holds one MethodModel per convertible resolved method. Equality and hash
 * code depend only on the configuration, so in a LinkedHashSet two listings with equal configs
 * count as one, whatever their resolved classes. toInterfaceModel reads both fields, so both must
 * be set before it is called. It fills the interface-level values first and then passes them down
 * to each method's conversion.
 */
package com.calvatro.architecture.doc.dto.base;

import com.calvatro.architecture.doc.dto.resolved.ResolvedClass;
import com.calvatro.architecture.doc.dto.resolved.ResolvedMethod;
import com.calvatro.soa.model.ServiceDocConfig;
import com.calvatro.swift.cypse.model.InterfaceModel;
import com.calvatro.swift.cypse.model.MethodModel;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Api列表
 *
 */
public class ApiListing {

    ServiceDocConfig serviceDocConfig;
    ResolvedClass resolvedClass;

    public ApiListing(ServiceDocConfig serviceDocConfig, ResolvedClass resolvedClass) {
        this.serviceDocConfig = serviceDocConfig;
        this.resolvedClass = resolvedClass;
    }

    public ServiceDocConfig getServiceDocConfig() {
        return serviceDocConfig;
    }

    public void setServiceDocConfig(ServiceDocConfig serviceDocConfig) {
        this.serviceDocConfig = serviceDocConfig;
    }

    public ResolvedClass getResolvedClass() {
        return resolvedClass;
    }

    public void setResolvedClass(ResolvedClass resolvedClass) {
        this.resolvedClass = resolvedClass;
    }

    /**
     * resolvedClass is ignored here, so two listings with equal configs are equal even if their
     * resolved classes differ; hashCode matches this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ApiListing that = (ApiListing) o;
        return serviceDocConfig != null ? serviceDocConfig.equals(that.serviceDocConfig) : that.serviceDocConfig == null;

    }

    @Override
    public int hashCode() {
        return serviceDocConfig != null ? serviceDocConfig.hashCode() : 0;
    }

    /**
     * isCheckUpdate is not used at this level; it is passed unchanged to every method conversion.
     */
    public InterfaceModel toInterfaceModel(boolean isCheckUpdate) {
        InterfaceModel interfaceModel = new InterfaceModel();
        interfaceModel.setSoaVersion(serviceDocConfig.getServiceVersion());
        interfaceModel.setInterfaceDesc(resolvedClass.getInterfaceAnnotationDescription().toInterfaceDesc());
        // 优先使用配置的接口类名，没有则使用解析类的类名
        String interfaceSign = null;
        // The signature falls back to the resolved class name when no interface class is
        // configured.
        if (serviceDocConfig.getInterfaceClass() != null) {
        	interfaceSign = serviceDocConfig.getInterfaceClass().getName();
        } else {
        	interfaceSign =  resolvedClass.getClazz().getName();
        }
    	interfaceModel.setInterfaceSign(interfaceSign);
        // Unlike the signature, the name has no fallback: with no configured interface class it is
        // the empty string, while the signature holds the resolved class name.
        interfaceModel.setInterfaceName(serviceDocConfig.getInterfaceClass() == null ? "" : serviceDocConfig.getInterfaceClass().getName());
        interfaceModel.setInterfaceAlias(serviceDocConfig.getInterfaceAlias());
        interfaceModel.setDocType(serviceDocConfig.getDocType());
        interfaceModel.setZkPath(serviceDocConfig.getParentPath());
        List<MethodModel> methodList = new ArrayList<>();
        for (ResolvedMethod resolvedMethod : resolvedClass.getMethodList()) {
            // Version, signature, doc type and path are read back from interfaceModel, so each
            // method gets the same values the interface holds.
            MethodModel methodModel = resolvedMethod.toMethodModel(interfaceModel.getSoaVersion(), interfaceModel.getInterfaceSign(),
            													   interfaceModel.getDocType(), interfaceModel.getZkPath(), isCheckUpdate);
            // A null from toMethodModel drops that method, so the list can be shorter than
            // getMethodList or even empty.
            if (methodModel != null) {
                methodList.add(methodModel);
            }
        }
        interfaceModel.setMethodModelList(methodList);
        return interfaceModel;
    }
}
