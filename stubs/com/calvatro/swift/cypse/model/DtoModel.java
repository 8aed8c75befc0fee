package com.calvatro.swift.cypse.model;

import com.calvatro.swift.cypse.model.constant.DTOModelEnum;

import java.util.List;

/**
 * 替身：文档中心(cypse)的模型定义（stubs/）
 *
 */
public class DtoModel {
    private DTOModelEnum dtoModelEnum;
    private String classSignature;
    private String md5;
    private String desc;
    private List<FieldModel> fieldModels;

    public DTOModelEnum getDtoModelEnum() {
        return dtoModelEnum;
    }

    public void setDtoModelEnum(DTOModelEnum dtoModelEnum) {
        this.dtoModelEnum = dtoModelEnum;
    }

    public String getClassSignature() {
        return classSignature;
    }

    public void setClassSignature(String classSignature) {
        this.classSignature = classSignature;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<FieldModel> getFieldModels() {
        return fieldModels;
    }

    public void setFieldModels(List<FieldModel> fieldModels) {
        this.fieldModels = fieldModels;
    }
}
