/*
 * Gson model of another user's profile, with a nested work summary and a distance value; chatId
 * has no annotation, so Gson fills it only from a key named exactly chatId.
 */
package com.zenvavik.app.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OtherUserEntity {

    @SerializedName("avatar")
    public String icon;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("locationCh")
    public String location;
    /**
     * An int, while flow below is a String read from a separate key.
     */
    @SerializedName("allFlow")
    public int allFlows;
    @SerializedName("userId")
    public int id;
    @SerializedName("major")
    public String job;
    @SerializedName("sex")
    public int sex;
    @SerializedName("flow")
    public String flow;


    @SerializedName("workList")
    public WorkListEntity workList;

    @SerializedName("distance")
    public String distance;
    public String chatId;

    @Override
    public String toString() {
        // workList prints through the default Object toString, since WorkListEntity defines none.
        return "OtherUserEntity{" +
                "id=" + id +
                ", sex=" + sex +
                ", nickName='" + nickName + '\'' +
                ", job='" + job + '\'' +
                ", allFlows=" + allFlows +
                ", icon='" + icon + '\'' +
                ", location='" + location + '\'' +
                ", workList=" + workList +
                ", flow='" + flow + '\'' +
                ", chatId='" + chatId + '\'' +
                ", distance='" + distance + '\'' +
                '}';
    }

    /**
     * Non-static inner class, so creating one directly in code needs an enclosing OtherUserEntity
     * instance.
     */
    public class WorkListEntity {
        @SerializedName("workNum")
        public int nums;
        @SerializedName("imgList")
        public ArrayList<WorkImageEntity> imgs;
    }

    /**
     * One work thumbnail: the work's id and its image path.
     */
    public class WorkImageEntity {
        @SerializedName("workId")
        public int workId;
        @SerializedName("imgSrc")
        public String path;
    }
}
