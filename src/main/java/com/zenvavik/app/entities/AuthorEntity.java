package com.zenvavik.app.entities;

import com.google.gson.annotations.SerializedName;

public class AuthorEntity {

    /**
     * avatar : image/1468909731724.jpg
     * userId : 1
     * sex : 1
     * isAttention : 2    关注状态users_spaceNet 这个接口 0 表示自己 其他接口0 表示未关注
     * locationCh : 北京昌平
     * major : CEO
     */
    @SerializedName("avatar")
    public String icon;
    @SerializedName("userId")
    public int id;
    @SerializedName("sex")
    public int sex;
    /**
     * The same code means different things per endpoint, so read it together with the request that
     * returned it.
     */
    @SerializedName("isAttention")
    public String isAttention;
    @SerializedName("locationCh")
    public String location;
    @SerializedName("major")
    public String job;
    @SerializedName("nickName")
    public String nickName;

}
