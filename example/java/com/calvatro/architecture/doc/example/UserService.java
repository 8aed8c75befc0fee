/*
 * Sample service whose methods return empty values; the provider scan reads its annotations, its
 * generic return type and its array parameter to build the documentation the tests check.
 */
package com.calvatro.architecture.doc.example;

import com.calvatro.soa.annotation.ApiParam;
import com.calvatro.soa.annotation.SoaMethodRegister;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.List;

/**
 * 示例服务
 *
 */
@SoaServiceRegister(desc = "用户服务")
public class UserService {

    @SoaMethodRegister(code = "user.get", desc = "查询用户")
    public UserDto getUser(@ApiParam(name = "id", desc = "用户id", required = true) Long id) {
        return new UserDto();
    }

    /**
     * The page parameter has no ApiParam, so the provider test expects a null description at index
     * 1.
     */
    @SoaMethodRegister(code = "user.list", desc = "按关键字分页查询用户")
    public Result<List<UserDto>> listUsers(@ApiParam(name = "keyword", desc = "关键字") String keyword, int page) {
        return new Result<>();
    }

    /**
     * This method has no SoaMethodRegister, yet the provider test still counts it among the three
     * resolved methods.
     */
    public boolean saveUsers(UserDto[] users) {
        return true;
    }
}
