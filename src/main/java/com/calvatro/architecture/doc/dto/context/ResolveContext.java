/*
 * Holds the per-service resolution state built from a ServiceDocConfig: the target and interface
 * classes, the ResolvedClass being produced, and a scratch map for intermediate results. Creating
 * a context also writes a base description derived from the config into the shared
 * ApplicationDescription singleton, so every construction has a global side effect.
 */
package com.calvatro.architecture.doc.dto.context;

import com.calvatro.architecture.doc.dto.base.ApplicationBaseDescription;
import com.calvatro.architecture.doc.dto.base.ApplicationDescription;
import com.calvatro.architecture.doc.dto.resolved.ResolvedClass;
import com.calvatro.soa.model.ServiceDocConfig;

import java.util.HashMap;
import java.util.Map;

public class ResolveContext {
    /**
     * Static reference to the singleton. Each new context replaces its base description, so the
     * most recently constructed context wins.
     */
    private static ApplicationDescription applicationDescription=ApplicationDescription.INSTANCE;


    private Class targetClass;
    private Class interfaceClass;
    private ServiceDocConfig serviceDocConfig;
    private ResolvedClass resolvedClass;
    private Map<String,Object> data=new HashMap<>();

    public void addResult(String key, Object result) {
        data.put(key,result);
    }
    public Object getResult(String key){
        return data.get(key);
    }
    /**
     * The config must be non-null because its getters are called immediately. targetClass and
     * interfaceClass are copied only here, so a later setServiceDocConfig does not refresh them
     * and they must be set separately.
     */
    public ResolveContext(ServiceDocConfig serviceDocConfig) {
        this.serviceDocConfig = serviceDocConfig;
        this.targetClass=serviceDocConfig.getTargetClass();
        this.interfaceClass=serviceDocConfig.getInterfaceClass();
        applicationDescription.setApplicationBaseDescription(ApplicationBaseDescription.getInstance(serviceDocConfig));
    }

    public Class getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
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

    public Class getInterfaceClass() {
        return interfaceClass;
    }

    public void setInterfaceClass(Class interfaceClass) {
        this.interfaceClass = interfaceClass;
    }
}
