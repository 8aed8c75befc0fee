/*
 * Lists a model's properties the way fastjson sees them, from its getters, and wraps each one as a
 * ResolvedField. Arrays and JDK types yield an empty list. For parameterized types, each field's
 * info is rebuilt against the actual type so that generic fields can resolve to concrete
 * arguments.
 */
package com.calvatro.architecture.doc.resolver.properties;

import com.alibaba.fastjson.util.FieldInfo;
import com.alibaba.fastjson.util.TypeUtils;
import com.calvatro.architecture.doc.constant.SoaConstant;
import com.calvatro.architecture.doc.dto.resolved.ResolvedField;
import com.calvatro.architecture.doc.util.SoaTypeUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 基于fastjson序列化规则(getter)取模型属性
 *
 */
public class FastjsonModelPropertiesProvider implements ModelPropertiesProvider {

    @Override
    public List<ResolvedField> resolvedFiledFromClass(Type type) {
        List<ResolvedField> resolvedFields = new ArrayList<>();
        Class rawClass = SoaTypeUtil.getRawClass(type);
        //数组由元素类型描述,JDK容器如List<Dto>由泛型参数描述,不取其自身属性
        if (SoaTypeUtil.checkIsArray(rawClass) || SoaTypeUtil.judgeClassType(rawClass) == SoaConstant.ClassType.JDK_TYPE) {
            return resolvedFields;
        }
        // A null alias map means no renaming is applied to the getter-derived names.
        for (FieldInfo fieldInfo : TypeUtils.computeGetters(rawClass, null)) {
            if (type instanceof ParameterizedType) {
                //参数化类型,按实际参数解析字段中的泛型
                fieldInfo = new FieldInfo(fieldInfo.name, fieldInfo.method, fieldInfo.field, rawClass, type, 0, 0, 0, null, null, null);
            }
            ResolvedField resolvedField = new ResolvedField(fieldInfo);
            // Fields that fail to initialize are dropped silently.
            if (resolvedField.isInitOk()) {
                resolvedFields.add(resolvedField);
            }
        }
        return resolvedFields;
    }
}
