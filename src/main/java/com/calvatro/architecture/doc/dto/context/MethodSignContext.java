/*
 * Tracks which types one ResolvedMethod has already given a signature, while also writing every
 * signature into a static cache that all instances share and that outlives each context.
 */
package com.calvatro.architecture.doc.dto.context;

import com.calvatro.architecture.doc.dto.resolved.ResolvedMethod;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MethodSignContext {
    /**
     * This map is shared by every instance, so a signature added through any context can be read
     * through getTypeMD5FromCache. A later add for the same type overwrites the earlier one.
     */
    private static Map<Type,String> type2MD5 = new HashMap<>();

    private Map<Type,String> existTypes = new HashMap<>();

    //methodcontext
    private ResolvedMethod resolvedMethod;



    public MethodSignContext(ResolvedMethod resolvedMethod) {
        this.resolvedMethod = resolvedMethod;
    }

    public boolean addType(Type type,String signature){
        type2MD5.put(type,signature);
        // Returns true only the first time this context sees the type. The shared static cache is
        // updated even when the type was already present.
        return existTypes.put(type,signature)==null;
    }

    public String getReplace(Type type){
        // Builds a placeholder from the type's toString, e.g. "${class java.lang.String}" for
        // String.class.
        return "${"+type+"}";
    }

    public boolean existsType(Type type){
        return existTypes.containsKey(type);
    }
    public static String getTypeMD5FromCache(Type type){
        return type2MD5.get(type);
    }

    public ResolvedMethod getResolvedMethod() {
        return resolvedMethod;
    }
}
