/*
 * Describes one reflected Type either as a service class, whose methods are listed, or as a data
 * model, whose fields are listed, and converts models into DtoModel and FieldModel for output.
 * Instances come from ResolvedClassFactory. The field list, nestedMd5 and the resolved flag are
 * filled in by resolvers through setters before toDtoModel reads them. Nested types such as array
 * components, JDK generic arguments and field types are looked up through the factory, so their
 * shared instances supply the nestedMd5 values used as references.
 */
package com.calvatro.architecture.doc.dto.resolved;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.util.TypeUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.calvatro.architecture.doc.constant.SoaConstant;
import com.calvatro.architecture.doc.description.Describable;
import com.calvatro.architecture.doc.description.Versionable;
import com.calvatro.architecture.doc.dto.base.ApiModelAnnotationDescription;
import com.calvatro.architecture.doc.dto.base.InterfaceAnnotationDescription;
import com.calvatro.architecture.doc.dto.factory.ResolvedClassFactory;
import com.calvatro.architecture.doc.util.SoaTypeUtil;
import com.calvatro.soa.model.ServiceDocConfig;
import com.calvatro.swift.cypse.model.DtoModel;
import com.calvatro.swift.cypse.model.FieldModel;
import com.calvatro.swift.cypse.model.constant.DTOModelEnum;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResolvedClass implements Describable,Versionable {
    private static final Logger logger = LoggerFactory.getLogger(ResolvedClass.class);
    private String signature;

    private Class clazz;
    private Type type;

    /**
     * Decides which list is meaningful (methodList when true, resolvedFields when false) and which
     * of the two toString prints.
     */
    private boolean resolveMethod;

    private InterfaceAnnotationDescription interfaceAnnotationDescription;
    private ApiModelAnnotationDescription apiModelAnnotationDescription;

    private List<ResolvedField> resolvedFields=new ArrayList<>();
    private List<ResolvedMethod> methodList=new ArrayList<>();

    private int depth=0;
    /**
     * Set only through its setter. toFieldModel reports it as the component type when it is
     * non-null.
     */
    private Class componentClass;
    private SoaConstant.ClassType classType;

    /**
     * Stays false until a resolver calls setResolved(true). makesureResolved depends on it.
     */
    private boolean isResolved=false;
    /**
     * A LinkedHashSet, so related types keep insertion order and duplicates are dropped.
     */
    private LinkedHashSet<Type> relatedType=new LinkedHashSet<>();

    private String md5;
    private String nestedMd5;


    public ResolvedClass() {
    }


    /**
     * With resolveMethod true only a raw Class is accepted, so a ParameterizedType such as
     * List<String> throws IllegalArgumentException. Otherwise clazz is taken from a Class directly
     * or derived with fastjson's TypeUtils.getClass, and if that throws, clazz stays null.
     */
    public ResolvedClass(Type type,boolean resolveMethod) {
        this.type=type;
        this.resolveMethod=resolveMethod;
        if (resolveMethod) {
            if (type instanceof Class){
                this.clazz= (Class) type;
            }else {
                throw new IllegalArgumentException("type must instance of class if you want resolve method");
            }
        }else {
            if (type instanceof Class){
                this.clazz=(Class) this.type;
            }else {
                try {
                    this.clazz= TypeUtils.getClass(this.type);
                }catch (Exception e){

                }
            }
        }
        //判断该type类型,数组,基础类型,map类型,用户自定义类
        classType=SoaTypeUtil.judgeClassType(type);
    }

    /**
     * Throws a RuntimeException naming the type while the resolved flag is false.
     * ResolvedField.toFieldModel calls it before reading nestedMd5, so nested types must be
     * resolved before their containers are converted.
     */
    public void makesureResolved() {
        if (!isResolved) {
            throw new RuntimeException("resolved should be resolved "+type);
        }
    }

    /**
     * Builds the model list in order: for a user-defined array, one entry for the innermost
     * component; for a JDK generic, one entry per type argument; then one entry for every resolved
     * field.
     */
    public DtoModel toDtoModel(){
        DtoModel dtoModel = new DtoModel();
        List<FieldModel> modelList = new ArrayList<>(resolvedFields.size());
        if (classType==SoaConstant.ClassType.USER_CUSTOM_TYPE){
            if (SoaTypeUtil.checkIsUserCustomerArray((Class) type)) {
                // getComponentType reports the array dimension through this counter, and the count
                // is passed on as the component entry's depth.
                AtomicInteger depth = new AtomicInteger(0);
                Class componentClass = SoaTypeUtil.getComponentType((Class) type, depth);
                ResolvedClass resolvedClass = ResolvedClassFactory.getResolvedClass(componentClass, false);
                modelList.add(resolvedClass.toFieldModel(depth.get()));
            }
        }else if (classType==SoaConstant.ClassType.REAL_GENERIC_TYPE){
            if (type instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) type;
                if (SoaTypeUtil.checkIsJdkGeneric(parameterizedType)) {
                    // Each type argument becomes its own entry at depth 0. For example,
                    // Map<String,Foo> adds two entries, one for String and one for Foo.
                    for (Type actualType : parameterizedType.getActualTypeArguments()) {
                        ResolvedClass resolvedClass = ResolvedClassFactory.getResolvedClass(actualType, false);
                        modelList.add(resolvedClass.toFieldModel(0));
                    }
                    dtoModel.setDtoModelEnum(DTOModelEnum.JDK_GENERIC);
                }
            }else if (type instanceof WildcardType){
                logger.warn("soa manager resolve class found WildcardTypeImpl: {} ",type);
            }

        }

        // Field entries come after any array or generic entries, so those always lead the list.
        for (ResolvedField resolvedField : resolvedFields) {
            modelList.add(resolvedField.toFieldModel());
        }
        //用ToString代替java的模式
        dtoModel.setClassSignature(String.valueOf(this.type));
        //使用内嵌方式的md5
        dtoModel.setMd5(nestedMd5);
        dtoModel.setFieldModels(modelList);
        // The description is set only when an annotation description exists, as its fastjson JSON
        // text.
        if (apiModelAnnotationDescription!=null) {
            dtoModel.setDesc(JSON.toJSONString(apiModelAnnotationDescription));
        }
        return dtoModel;
    }

    /**
     * Represents this class as a reference entry inside a containing model. The field name is left
     * unset, refMD5 carries nestedMd5, and depth comes from the caller.
     */
    private FieldModel toFieldModel(int depth) {
        FieldModel fieldModel = new FieldModel();
        if (this.componentClass!=null){
            fieldModel.setComponentType(String.valueOf(this.componentClass));
        }
        fieldModel.setDepth(depth);
        fieldModel.setRefMD5(nestedMd5);
        //类级别的注解不添加
        fieldModel.setFieldAnno("");
        //用ToString代替java关注的JSON的模式,
        //D<T> 这类型只能接收 fieldType,代表不了String的泛型
        fieldModel.setFieldType(String.valueOf(this.type));
        //数组的fieldName为空
        fieldModel.setRef(classType.containUserCustomType());
        return fieldModel;
    }

    public boolean isResolved() {
        return isResolved;
    }

    public void setResolved(boolean resolved) {
        isResolved = resolved;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String buildMD5() {
        if (resolveMethod){
            for (ResolvedField field : resolvedFields) {
            }
        }
        return null;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isResolveMethod() {
        return resolveMethod;
    }

    public void setResolveMethod(boolean resolveMethod) {
        this.resolveMethod = resolveMethod;
    }

    public List<ResolvedField> getResolvedFields() {
        return resolvedFields;
    }

    public void setResolvedFields(List<ResolvedField> resolvedFields) {
        this.resolvedFields = resolvedFields;
    }

    public List<ResolvedMethod> getMethodList() {
        return methodList;
    }

    public void setMethodList(List<ResolvedMethod> methodList) {
        this.methodList = methodList;
    }

    /**
     * Makes Jackson write the type as its toString, e.g. "class java.lang.String", rather than as
     * a bean.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Class getClazz() {
        return clazz;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public SoaConstant.ClassType getClassType() {
        return classType;
    }

    public void setClassType(SoaConstant.ClassType classType) {
        this.classType = classType;
    }

    public InterfaceAnnotationDescription getInterfaceAnnotationDescription() {
        return interfaceAnnotationDescription;
    }

    public void setInterfaceAnnotationDescription(InterfaceAnnotationDescription interfaceAnnotationDescription) {
        this.interfaceAnnotationDescription = interfaceAnnotationDescription;
    }

    public ApiModelAnnotationDescription getApiModelAnnotationDescription() {
        return apiModelAnnotationDescription;
    }

    public void setApiModelAnnotationDescription(ApiModelAnnotationDescription apiModelAnnotationDescription) {
        this.apiModelAnnotationDescription = apiModelAnnotationDescription;
    }


    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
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

    public String getNestedMd5() {
        return nestedMd5;
    }

    public void setNestedMd5(String nestedMd5) {
        this.nestedMd5 = nestedMd5;
    }


    /**
     * Identity is the pair of clazz and type, and both must be non-null here because they are
     * dereferenced directly. hashCode combines the same two values to stay consistent with equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResolvedClass that = (ResolvedClass) o;

        if (!clazz.equals(that.clazz)) return false;
        return type.equals(that.type);

    }

    @Override
    public int hashCode() {
        int result = clazz.hashCode();
        result = 31 * result + type.hashCode();
        return result;
    }

    /**
     * Prints the method list for service classes and the field list for models, matching whichever
     * list resolveMethod makes meaningful.
     */
    @Override
    public String toString() {
        if (isResolveMethod()){
            return "ResolvedClass{" +
                    "type=" + type +
                    ", methodList=" + methodList +
                    '}';
        }else {
            return "ResolvedClass{" +
                    "type=" + type +
                    ", resolvedFields=" + resolvedFields +
                    '}';
        }

    }

    /**
     * Standalone entry point that prints to stdout a fastjson and a Jackson serialization for
     * ServiceDocConfig, followed by details of String.class.
     */
    public static void main(String[] args) throws JsonProcessingException {
        System.out.println(JSON.toJSONString(new TypeReference<ServiceDocConfig>() {
        }));
        System.out.println(new ObjectMapper().writeValueAsString(ServiceDocConfig.class));
        System.out.println((String.class instanceof Type));
        System.out.println(String.class);
    }

}
