/*
 * Example user model with a required id, a name, and a list of friends of the same type, which
 * makes the model refer to itself.
 */
package com.calvatro.architecture.doc.example;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.util.List;

/**
 * 示例模型
 *
 */
@ApiModel(desc = "用户")
public class UserDto {
    @ApiModelProperty(desc = "用户id", required = true)
    private Long id;

    @ApiModelProperty(desc = "姓名")
    private String name;

    /**
     * A self-reference through List<UserDto>: the nested signature replaces an already-seen type
     * with a placeholder, which lets the expansion stop here.
     */
    @ApiModelProperty(desc = "好友")
    private List<UserDto> friends;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<UserDto> getFriends() {
        return friends;
    }

    public void setFriends(List<UserDto> friends) {
        this.friends = friends;
    }
}
