/*
 * Carries one ResolvedMethod along with a mutable string-keyed map, so that field resolution steps
 * can store intermediate results with addResult and read them back with getResult.
 */
package com.calvatro.architecture.doc.dto.context;

import com.calvatro.architecture.doc.dto.resolved.ResolvedMethod;

import java.util.HashMap;
import java.util.Map;

public class FieldResolveContext {
    private ResolvedMethod resolvedMethod;
    private Map<String,Object> data=new HashMap<>();

    public FieldResolveContext(ResolvedMethod resolvedMethod) {
        this.resolvedMethod = resolvedMethod;
    }

    public ResolvedMethod getResolvedMethod() {
        return resolvedMethod;
    }

    public void setResolvedMethod(ResolvedMethod resolvedMethod) {
        this.resolvedMethod = resolvedMethod;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    /**
     * Storing under a key that is already present replaces the earlier value. getResult returns
     * null both for an absent key and for a key stored with a null value.
     */
    public void addResult(String key, Object result) {
        data.put(key,result);
    }

    public Object getResult(String key){
        return data.get(key);
    }
}
