/*
 * Gson model of the personal center summary: counts of collections, labels and topics, a flow
 * value kept as text such as 0.00, and the nested user record.
 */
package com.zenvavik.app.entities;

import com.google.gson.annotations.SerializedName;

public class CenterInfoEntity {

    /**
     * collectTotal : 1
     * flow : 0.00
     * labelIdTotal : 2
     * topicTotal : 1
     * userLocationInfo : {"avatar":"image/1468909731724.jpg","collect":0,"userId":1,"sex":1,"isApproval":0,"locationCh":"北京昌平","major":"CEO","newsTotal":2}
     */

    @SerializedName("collectTotal")
    public int collect;
    /**
     * Kept as a String, so a value like 0.00 keeps its two decimals as sent.
     */
    public String flow;
    @SerializedName("labelIdTotal")
    public int lables;
    @SerializedName("topicTotal")
    public int topic;
    @SerializedName("userLocationInfo")
    public UserEntity user;

    @Override
    public String toString() {
        return "CenterInfoEntity{" +
                "flow=" + flow +
                ", collect=" + collect +
                ", topic=" + topic +
                ", lables=" + lables +
                ", user=" + user +
                '}';
    }
}
