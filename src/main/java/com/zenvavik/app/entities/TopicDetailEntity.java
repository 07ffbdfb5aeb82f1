/*
 * Gson model of a topic's detail: ids, author, title and body, view, comment and share counts kept
 * as text, the follow status and the image list.
 */
package com.zenvavik.app.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopicDetailEntity {

    @SerializedName("topicId")
    public String topicId;
    @SerializedName("userId")
    public String userId;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("content")
    public String content;
    @SerializedName("title")
    public String title;
    /**
     * Counts arrive as strings; parse them before doing arithmetic or comparisons, for example
     * "12" becomes 12.
     */
    @SerializedName("flow")
    public String browsesNum;
    @SerializedName("comment")
    public String commentsNum;
    /**
     * The key is spelled avator, and Gson maps by the annotation, so renaming the field does not
     * break the mapping but changing the key does.
     */
    @SerializedName("avator")
    public String avator;
    @SerializedName("isAttention")
    public String isAttention;
    @SerializedName("shareNum")
    public String sharenNum;
    /**
     * Gson leaves this null, not empty, when the response has no imgList key.
     */
    @SerializedName("imgList")
    public ArrayList<ImageListEntity> imgs;

    @Override
    public String toString() {
        // isAttention is printed under the label isExist.
        return "TopicDetailEntity{" +
                "topicId='" + topicId + '\'' +
                ", userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", browsesNum='" + browsesNum + '\'' +
                ", commentsNum='" + commentsNum + '\'' +
                ", avator='" + avator + '\'' +
                ", isExist='" + isAttention + '\'' +
                ", sharenNum='" + sharenNum + '\'' +
                ", imgs=" + imgs +
                '}';
    }
}
