/*
 * Gson model of a user in an invite or follow list: id, nickname and status code, all kept as
 * text.
 */
package com.zenvavik.app.entities;

import com.google.gson.annotations.SerializedName;

public class InviteFriendsEntity {

    /**
     * userId : 5
     * status : 1  用户状态：（ 1关注中，0已关注）  2 我的粉丝 3邀请好友
     */

    @SerializedName("userId")
    public String userId;
    /**
     * Compare against strings such as "1"; a numeric comparison needs parsing first.
     */
    @SerializedName("status")
    public String status;
    @SerializedName("nickName")
    public String nickName;

    @Override
    public String toString() {
        return "InviteFriendsEntity{" +
                "userId='" + userId + '\'' +
                ", status='" + status + '\'' +
                ", nickName='" + nickName + '\'' +
                '}';
    }
}
