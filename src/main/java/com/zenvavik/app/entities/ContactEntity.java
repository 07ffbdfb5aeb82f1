/*
 * Gson model of a phone contact: name, number, status code, a locally filled sort key, and the
 * linked user id and nickname.
 */
package com.zenvavik.app.entities;

import com.google.gson.annotations.SerializedName;

public class ContactEntity {
    @SerializedName("tel")
    public String tel;
    @SerializedName("status")    //1 注册用户，2 待注册，3，待邀请
    public int state;
    @SerializedName("name")
    public String name;

    //自己加上的字段
    public String sortLetters;


    @SerializedName("userId")
    public String uid;
    @SerializedName("nickName")
    public String nickName;


    @Override
    public String toString() {
        // Shows only name, number and status, with the number printed under the label num.
        return "ContactEntity{" +
                "name='" + name + '\'' +
                ", num='" + tel + '\'' +
                ", state=" + state +
                '}';
    }
}
