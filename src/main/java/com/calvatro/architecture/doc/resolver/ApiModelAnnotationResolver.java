/*
 * Looks up ApiModel on the raw class of the context's type and stores a description built from its
 * desc, or null when the class lacks the annotation.
 */
package com.calvatro.architecture.doc.resolver;

import com.calvatro.architecture.doc.dto.base.ApiModelAnnotationDescription;
import com.calvatro.architecture.doc.dto.resolved.ResolvedClass;
import com.calvatro.architecture.doc.util.SoaTypeUtil;
import com.calvatro.soa.annotation.ApiModel;

import java.lang.reflect.Type;

/**
 * 对model最外层class的注解解析
 * 
 */
public class ApiModelAnnotationResolver implements Resolver<ResolvedClass> {

    @Override
    public void resolve(ResolvedClass context) {
        Type targetType = context.getType();
        Class modelClass = SoaTypeUtil.getRawClass(targetType);
        ApiModelAnnotationDescription apiModelAnnotationDescription = null;
        if(modelClass.isAnnotationPresent(ApiModel.class)){
            ApiModel annotation = (ApiModel) modelClass.getAnnotation(ApiModel.class);
            apiModelAnnotationDescription = new ApiModelAnnotationDescription(annotation.desc());
        }
        // Always written, so a null here replaces any description set earlier on the same
        // ResolvedClass.
        context.setApiModelAnnotationDescription(apiModelAnnotationDescription);
    }
}
