/*
 * Keeps one ResolvedClass per (type, resolveMethod) pair in a static concurrent map, so every
 * caller asking for the same pair gets the same instance and sees any state filled into it later.
 * getModelMaps then pulls out the entries created with resolveMethod false and returns them as a
 * map from type to class.
 */
package com.calvatro.architecture.doc.dto.factory;

import com.calvatro.architecture.doc.dto.resolved.ResolvedClass;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResolvedClassFactory {
    private static Map<ResolvedClassKey,ResolvedClass>  resolvedClassMap =new ConcurrentHashMap<>();

    /**
     * Double-checked creation. The first containsKey avoids locking on a hit, and the recheck
     * inside the lock stops two threads from both constructing an instance. If the constructor
     * throws, the exception propagates and nothing is stored.
     */
    public static ResolvedClass getResolvedClass(Type type,boolean resolveMethod){
        ResolvedClassKey key=new ResolvedClassKey(type,resolveMethod);
        if (!resolvedClassMap.containsKey(key)){
            synchronized (resolvedClassMap){
                if (!resolvedClassMap.containsKey(key)){
                    resolvedClassMap.put(key,new ResolvedClass(type,resolveMethod));
                }
            }
        }
        // The entry is read back from the map, so the caller always gets the shared instance.
        return resolvedClassMap.get(key);
    }

    /**
     * 获取到所有的Model
     */
    public static Map<Type, ResolvedClass> getModelMaps(){
        Map<Type, ResolvedClass> modelMaps = new HashMap<>();
        for (Map.Entry<ResolvedClassKey, ResolvedClass> entry : resolvedClassMap.entrySet()) {
            ResolvedClassKey key = entry.getKey();
            // Entries that resolve methods are skipped. Because the flag is part of the key, a
            // type can be cached under both flags but appears here only once, with its model
            // entry.
            if(!key.resolveMethod){
                modelMaps.put(key.type,entry.getValue());
            }
        }
        return modelMaps;
    }
    /**
     * equals and hashCode cover both the type and the flag, and a null type is allowed.
     */
    private static class ResolvedClassKey{
        private Type type;
        private boolean resolveMethod;

        public ResolvedClassKey(Type type, boolean resolveMethod) {
            this.type = type;
            this.resolveMethod = resolveMethod;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ResolvedClassKey)) return false;

            ResolvedClassKey that = (ResolvedClassKey) o;

            if (resolveMethod != that.resolveMethod) return false;
            return type != null ? type.equals(that.type) : that.type == null;
        }

        @Override
        public int hashCode() {
            int result = type != null ? type.hashCode() : 0;
            result = 31 * result + (resolveMethod ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "ResolvedClassKey{" +
                    "type=" + type +
                    ", resolveMethod=" + resolveMethod +
                    '}';
        }
    }
}
