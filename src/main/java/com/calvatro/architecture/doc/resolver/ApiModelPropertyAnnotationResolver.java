/*
 * Copies desc, required and ignoreDoc from a field's ApiModelProperty annotation into a
 * description on the ResolvedField.
 */
package com.calvatro.architecture.doc.resolver;

import com.calvatro.architecture.doc.dto.base.ApiModelPropertyAnnotationDescription;
import com.calvatro.architecture.doc.dto.resolved.ResolvedField;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.lang.reflect.Field;

/**
 * 对model中属性的注解解析
 * 
 */
public class ApiModelPropertyAnnotationResolver implements Resolver<ResolvedField> {

    @Override
    public void resolve(ResolvedField context) {
        Field field = context.getField();
        ApiModelPropertyAnnotationDescription desc = null;
        // A context with no Field, or a field without the annotation, gets a null description,
        // overwriting any earlier one.
        if(field != null && field.isAnnotationPresent(ApiModelProperty.class)){
            ApiModelProperty apiModelProperty = field.getAnnotation(ApiModelProperty.class);
            desc = new ApiModelPropertyAnnotationDescription(apiModelProperty.desc(),apiModelProperty.required(),apiModelProperty.ignoreDoc());
        }
        context.setApiModelPropertyAnnotationDescription(desc);
    }
}
