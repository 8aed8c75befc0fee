/*
 * Wraps one reflected service method together with what the doc pipeline attaches to it:
 * annotation descriptions, resolved parameter and return models, related types, and an md5 that is
 * set later from outside. The constructor fixes the signature from the generic parameter types,
 * and setters fill in the rest. toMethodModel then copies these values into the model reported to
 * the doc center, either in a reduced form or with full detail.
 */
package com.calvatro.architecture.doc.dto.resolved;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.calvatro.architecture.doc.dto.base.MethodAnnotationDescription;
import com.calvatro.architecture.doc.dto.base.MethodParamAnnotationDescription;
import com.calvatro.architecture.doc.util.SoaTypeUtil;
import com.calvatro.swift.cypse.model.MethodModel;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 解析后的服务方法
 *
 */
public class ResolvedMethod {
    private Method method;
    /** 方法签名,如 getUser(java.lang.Long) */
    private String signature;
    /**
     * Stays null until something sets it, such as the method signature resolver; toMethodModel
     * copies whatever value is present.
     */
    private String md5;

    private MethodAnnotationDescription methodAnnotationDescription;
    private List<MethodParamAnnotationDescription> methodParamAnnotationDescriptions;

    /**
     * Starts as an empty list, so a method whose parameters are never set still reports an empty
     * input list.
     */
    private List<ResolvedClass> inputParam = new ArrayList<>();
    /**
     * Must be set before a full toMethodModel call or a method signature run, since both
     * dereference it.
     */
    private ResolvedClass returnParam;
    /** 方法关联的DTO类型 */
    private LinkedHashSet<Type> relatedType;

    public ResolvedMethod(Method method) {
        this.method = method;
        List<String> paramTypes = new ArrayList<>();
        // Uses generic parameter types rather than raw classes, so type arguments are passed on to
        // SoaTypeUtil.typeToString.
        for (Type type : method.getGenericParameterTypes()) {
            paramTypes.add(SoaTypeUtil.typeToString(type));
        }
        // With no parameters the join is empty, so a method such as ping gives ping().
        this.signature = method.getName() + "(" + String.join(",", paramTypes) + ")";
    }

    /**
     * The six values set first go into every model and are all the update check needs. Only when
     * isCheckUpdate is false are the method name, the JSON of both annotation descriptions, the
     * text of each input type and the text of the return type added.
     */
    public MethodModel toMethodModel(String soaVersion, String interfaceSign, String docType, String zkPath, boolean isCheckUpdate) {
        MethodModel methodModel = new MethodModel();
        methodModel.setSoaVersion(soaVersion);
        methodModel.setInterfaceSign(interfaceSign);
        methodModel.setDocType(docType);
        methodModel.setZkPath(zkPath);
        methodModel.setMethodSign(signature);
        methodModel.setMd5(md5);
        //检查更新只需要签名和md5
        if (!isCheckUpdate) {
            methodModel.setMethodName(method.getName());
            methodModel.setMethodDesc(JSON.toJSONString(methodAnnotationDescription));
            methodModel.setParamDesc(JSON.toJSONString(methodParamAnnotationDescriptions));
            List<String> inputParams = new ArrayList<>();
            for (ResolvedClass resolvedClass : inputParam) {
                // String.valueOf turns a null type into the text null instead of throwing.
                inputParams.add(String.valueOf(resolvedClass.getType()));
            }
            methodModel.setInputParams(inputParams);
            methodModel.setReturnParam(String.valueOf(returnParam.getType()));
        }
        return methodModel;
    }

    /**
     * Kept out of Jackson output; the reflected Method is used only while resolving.
     */
    @JsonIgnore
    public Method getMethod() {
        return method;
    }

    public String getSignature() {
        return signature;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public MethodAnnotationDescription getMethodAnnotationDescription() {
        return methodAnnotationDescription;
    }

    public void setMethodAnnotationDescription(MethodAnnotationDescription methodAnnotationDescription) {
        this.methodAnnotationDescription = methodAnnotationDescription;
    }

    public List<MethodParamAnnotationDescription> getMethodParamAnnotationDescriptions() {
        return methodParamAnnotationDescriptions;
    }

    public void setMethodParamAnnotationDescriptions(List<MethodParamAnnotationDescription> methodParamAnnotationDescriptions) {
        this.methodParamAnnotationDescriptions = methodParamAnnotationDescriptions;
    }

    public List<ResolvedClass> getInputParam() {
        return inputParam;
    }

    public void setInputParam(List<ResolvedClass> inputParam) {
        this.inputParam = inputParam;
    }

    public ResolvedClass getReturnParam() {
        return returnParam;
    }

    public void setReturnParam(ResolvedClass returnParam) {
        this.returnParam = returnParam;
    }

    /**
     * Jackson writes each Type in the set through its toString, so the JSON holds plain strings
     * rather than reflective structures.
     */
    @JsonSerialize(contentUsing = ToStringSerializer.class)
    public LinkedHashSet<Type> getRelatedType() {
        return relatedType;
    }

    public void setRelatedType(LinkedHashSet<Type> relatedType) {
        this.relatedType = relatedType;
    }

    @Override
    public String toString() {
        // Shows only the signature and the resolved models; the md5 and the annotations are left
        // out.
        return "ResolvedMethod{" +
                "signature='" + signature + '\'' +
                ", inputParam=" + inputParam +
                ", returnParam=" + returnParam +
                '}';
    }
}
