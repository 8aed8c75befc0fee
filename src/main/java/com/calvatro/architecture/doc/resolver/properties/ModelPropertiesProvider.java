package com.calvatro.architecture.doc.resolver.properties;

import com.calvatro.architecture.doc.dto.resolved.ResolvedField;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 模型属性提供者
 *
 */
public interface ModelPropertiesProvider {
    /**
     * 返回模型的属性列表
     */
    List<ResolvedField> resolvedFiledFromClass(Type type);
}
