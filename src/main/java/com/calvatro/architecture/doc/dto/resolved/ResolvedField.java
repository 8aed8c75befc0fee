/*
 * Describes one bean property built from either fastjson's FieldInfo or Jackson's
 * POJOPropertyBuilder, recording its generic type, raw class, name, array dimension and component
 * class. Both constructors catch exceptions and clear initOk instead of throwing, so callers
 * should check isInitOk before using an instance. toFieldModel turns the property into a
 * FieldModel, taking the reference value from the shared ResolvedClass of the field type in
 * ResolvedClassFactory.
 */
package com.calvatro.architecture.doc.dto.resolved;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.FieldInfo;
import com.fasterxml.jackson.databind.introspect.AnnotatedField;
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;
import com.fasterxml.jackson.databind.introspect.POJOPropertyBuilder;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.calvatro.architecture.doc.constant.SoaConstant;
import com.calvatro.architecture.doc.description.Describable;
import com.calvatro.architecture.doc.description.Versionable;
import com.calvatro.architecture.doc.dto.base.ApiModelPropertyAnnotationDescription;
import com.calvatro.architecture.doc.dto.factory.ResolvedClassFactory;
import com.calvatro.architecture.doc.util.SoaTypeUtil;
import com.calvatro.swift.cypse.model.FieldModel;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResolvedField implements Describable,Versionable{
    private static Logger logger = LoggerFactory.getLogger(ResolvedField.class);
    private Field field;
    private Type fieldType;
    private Class fieldClass;
    private String fieldName;
    //数组的维度,非数组为0
    private int depth=0;
    private Class componentClass;
    /**
     * Computed by SoaTypeUtil.judgeClassType from the generic type. Its containUserCustomType
     * result becomes the FieldModel's ref flag.
     */
    private SoaConstant.ClassType classType;

    private ApiModelPropertyAnnotationDescription apiModelPropertyAnnotationDescription;

    /**
     * Defaults to true, and only the failure paths clear it. Being transient, it is skipped by
     * Java serialization.
     */
    private transient boolean initOk=true;

    /**
     * classType is computed first, so if judgeClassType throws, the remaining fields stay null and
     * initOk becomes false. The name comes from the reflected Field when there is one, otherwise
     * from FieldInfo.name.
     */
    public ResolvedField(FieldInfo fieldInfo) {
        try {
            this.classType = SoaTypeUtil.judgeClassType(fieldInfo.fieldType);
            this.field = fieldInfo.field;
            this.fieldType = fieldInfo.fieldType;
            this.fieldClass = fieldInfo.fieldClass;

            if (fieldInfo.field != null) {
                this.fieldName = fieldInfo.field.getName();
            } else {
                this.fieldName = fieldInfo.name;
            }
            dealArray();
        }catch (Exception e){
            this.initOk=false;
            logger.error("fastjson analyze bean properties error ",e);
        }
    }

    public ResolvedField(POJOPropertyBuilder pojoPropertyBuilder) {
        try {
            this.fieldName = pojoPropertyBuilder.getName();
            Type fieldType = null;
            //优先取字段,其次getter,最后setter
            if (pojoPropertyBuilder.getField() != null) {
                AnnotatedField annotatedField = pojoPropertyBuilder.getField();
                this.field = annotatedField.getAnnotated();
                fieldType = this.field.getGenericType();
                fieldClass = field.getType();
            } else {

                AnnotatedMethod annotatedMethod = pojoPropertyBuilder.getGetter();
                if (annotatedMethod != null) {
                    fieldType = annotatedMethod.getAnnotated().getGenericReturnType();
                    fieldClass = annotatedMethod.getAnnotated().getReturnType();
                } else {
                    annotatedMethod=pojoPropertyBuilder.getSetter();
                    // With no field, getter or setter, the constructor returns early with initOk
                    // false, and fieldType and classType stay null.
                    if (annotatedMethod==null){
                        this.initOk=false;
                        return;
                    }
                    // A setter's first parameter supplies both the generic type and the raw class.
                    fieldType = annotatedMethod.getAnnotated().getGenericParameterTypes()[0];
                    fieldClass = annotatedMethod.getAnnotated().getParameterTypes()[0];
                }
            }
            // fieldClass was already assigned in the chosen branch. The type and its category are
            // stored only after an accessor was found, and dealArray needs fieldClass.
            this.classType = SoaTypeUtil.judgeClassType(fieldType);
            this.fieldType = fieldType;
            dealArray();
        }catch (Exception e){
            // A failure is printed to the console and logged, and the instance is left partly
            // filled with initOk false.
            e.printStackTrace();
            System.out.println(pojoPropertyBuilder.getName());
            logger.error("jackson analyze bean properties error ",e);
            this.initOk=false;
        }
    }

    /**
     * Only arrays are changed. The dimension counted by getComponentType becomes depth, and for
     * non-arrays depth stays 0 and componentClass stays null.
     */
    private void dealArray(){
        if (fieldClass!=null&&SoaTypeUtil.checkIsArray(fieldClass)){
            AtomicInteger depth=new AtomicInteger(0);
            this.componentClass= SoaTypeUtil.getComponentType(fieldClass,depth);
            this.depth=depth.get();
        }
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String buildMD5() {
        // Uses the factory entry for fieldType with resolveMethod false, which is the same shared
        // instance that toFieldModel reads.
        ResolvedClass resolvedClass = ResolvedClassFactory.getResolvedClass(fieldType, false);
        return resolvedClass.buildMD5();
    }

    public boolean isInitOk() {
        return initOk;
    }

    public void setInitOk(boolean initOk) {
        this.initOk = initOk;
    }

    /**
     * Keeps the reflected Field out of Jackson output.
     */
    @JsonIgnore
    public Field
    getField() {
        return field;
    }

    public void setField(Field field) {
        this.field = field;
    }

    public SoaConstant.ClassType getClassType() {
        return classType;
    }

    public void setClassType(SoaConstant.ClassType classType) {
        this.classType = classType;
    }

    /**
     * Jackson writes the type as its toString text.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    public Type getFieldType() {
        return fieldType;
    }

    public void setFieldType(Type fieldType) {
        this.fieldType = fieldType;
    }

    public Class getFieldClass() {
        return fieldClass;
    }

    public void setFieldClass(Class fieldClass) {
        this.fieldClass = fieldClass;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public Class getComponentClass() {
        return componentClass;
    }

    public void setComponentClass(Class componentClass) {
        this.componentClass = componentClass;
    }

    @Override
    public String toString() {
        return "ResolvedField{" +
                "fieldType=" + fieldType +
                ", fieldName='" + fieldName + '\'' +
                ", classType=" + classType +

                '}';
    }

    public ApiModelPropertyAnnotationDescription getApiModelPropertyAnnotationDescription() {
        return apiModelPropertyAnnotationDescription;
    }

    public void setApiModelPropertyAnnotationDescription(ApiModelPropertyAnnotationDescription apiModelPropertyAnnotationDescription) {
        this.apiModelPropertyAnnotationDescription = apiModelPropertyAnnotationDescription;
    }

    /**
     * For a non-array field, componentClass is null, so the component type becomes the text "null"
     * through String.valueOf.
     */
    public FieldModel toFieldModel() {
        FieldModel fieldModel = new FieldModel();
        //String JDK需要使用 SoaTypeUtil的方式,数组类型也需要对齐进行处理,数组的fieldType需要表明
        fieldModel.setFieldType(SoaTypeUtil.typeToString(this.fieldType));
        fieldModel.setRef(classType.containUserCustomType());
        fieldModel.setDepth(this.depth);
        fieldModel.setComponentType(String.valueOf(this.componentClass));
        fieldModel.setField(this.fieldName);

        // The lookup creates an entry if none exists, and makesureResolved then throws unless a
        // resolver has already marked the field type resolved.
        ResolvedClass fieldResolvedClass = ResolvedClassFactory.getResolvedClass(fieldType, false);
        fieldResolvedClass.makesureResolved();
        fieldModel.setRefMD5(fieldResolvedClass.getNestedMd5());
        // The property's annotation description is stored as its fastjson JSON text.
        fieldModel.setFieldAnno(JSON.toJSONString(this.apiModelPropertyAnnotationDescription));
        return fieldModel;
    }
}
