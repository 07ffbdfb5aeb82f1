/*
 * Gson model of a user's space page: totals for works, fans, follows, topics and shares, a flow
 * count, the user record and the follow status.
 */
package com.zenvavik.app.entities;

import com.google.gson.annotations.SerializedName;

public class SpaceInfoEntity {
    @SerializedName("workTotal")
    public int works;
    @SerializedName("fansTotal")
    public int fans;
    @SerializedName("attentionTotal")
    public int attentions;
    @SerializedName("topicTotal")
    public int topic;
    @SerializedName("shareTotal")
    public int share;
    @SerializedName("flow")
    public int flows;
    @SerializedName("userLocationInfo")
    public UserEntity user;

    @SerializedName("attentionStatus")
    public int state;//0表示自己 , 1表示已关注,2表示互相关注
}
