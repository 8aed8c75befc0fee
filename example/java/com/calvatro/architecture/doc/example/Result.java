/*
 * Generic response model for the example: a numeric code plus a payload of type T, both carrying
 * property annotations so the documentation can describe them.
 */
package com.calvatro.architecture.doc.example;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

/**
 * 示例泛型返回
 *
 */
@ApiModel(desc = "通用返回")
public class Result<T> {
    @ApiModelProperty(desc = "返回码")
    private int code;

    /**
     * Declared as the type variable T, so the concrete type only comes from a parameterized use
     * such as Result<UserDto>.
     */
    @ApiModelProperty(desc = "数据")
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
