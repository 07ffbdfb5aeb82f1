/*
 * Gson model of one friend or followed user, with relation state, chat id, profile and contact
 * fields.
 */
package com.zenvavik.app.entities;

import com.google.gson.annotations.SerializedName;

public class FriendEntity {

    /**
     * Several keys here are lower case, such as attentionid, addtime and location_ch, unlike the
     * camel case locationCh in AuthorEntity, so each must match the server spelling exactly.
     */
    @SerializedName("attentionid")
    public String uid;
    @SerializedName("addtime")
    public long time;
    @SerializedName("friend")
    public int state;//状态 ：0(未添加) 1(已添加) 2(等待认证)
    @SerializedName("friendEmUserName")
    public String chatID;
    @SerializedName("avatar")
    public String icon;
    @SerializedName("friendName")
    public String nickName;
    @SerializedName("tel")
    public String phoneNum;

    @SerializedName("sex")
    public int sex;
    /**
     * Read as text here, while SpaceInfoEntity reads its flow key as an int.
     */
    @SerializedName("flow")
    public String flows;

    @SerializedName("major")
    public String job;
    @SerializedName("location_ch")
    public String location;


    @Override
    public String toString() {
        return "FriendEntity{" +
                "uid='" + uid + '\'' +
                ", time=" + time +
                ", state=" + state +
                ", chatID='" + chatID + '\'' +
                ", icon='" + icon + '\'' +
                ", nickName='" + nickName + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", sex=" + sex +
                ", flows=" + flows +
                ", job='" + job + '\'' +
                ", location='" + location + '\'' +
                '}';
    }
}
