package com.calvatro.swift.cypse.model;

/**
 * 替身：文档中心(cypse)的模型字段（stubs/）
 *
 */
public class FieldModel {
    private String field;
    private String fieldType;
    private String componentType;
    private int depth;
    private boolean ref;
    private String refMD5;
    private String fieldAnno;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getComponentType() {
        return componentType;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public boolean isRef() {
        return ref;
    }

    public void setRef(boolean ref) {
        this.ref = ref;
    }

    public String getRefMD5() {
        return refMD5;
    }

    public void setRefMD5(String refMD5) {
        this.refMD5 = refMD5;
    }

    public String getFieldAnno() {
        return fieldAnno;
    }

    public void setFieldAnno(String fieldAnno) {
        this.fieldAnno = fieldAnno;
    }
}
