/*
 * Holds one topic record as Gson decodes it: each public field is filled from the JSON key in its
 * SerializedName annotation, so Java names and wire names often differ (labelId lands in lab,
 * commentsNum in discuss, groupSrc in groupIcon). Implementing Serializable lets the whole object
 * go through Java serialization, and toString prints every field for logging.
 */
package com.zenvavik.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 话题
 */
public class TopicEntity implements Serializable {
    @SerializedName("topicId") public int id;
    @SerializedName("title") public String title;
    @SerializedName("content") public String content;
    @SerializedName("commentsNum") public int discuss;
    @SerializedName("imgList") public ArrayList<ImageListEntity> covers;
    @SerializedName("groupName") public String groupName;
    @SerializedName("groupSrc") public String groupIcon;
    @SerializedName("groupId") public int groupId;
    @SerializedName("imgSrc") public String imgSrc;
    @SerializedName("labelId") public String lab;
    @SerializedName("des") public String desc;
    /**
     * isAttention, topicNum and attentionNum are kept as text rather than numbers, so callers
     * compare or parse them as strings.
     */
    @SerializedName("isAttention") public String isAttention;
    @SerializedName("topicNum") public String topicNum;
    @SerializedName("attentionNum") public String attentionNum;
    @SerializedName("creatorId") public String creatorId;

    @Override
    public String toString() {
        // The isAttention value is printed under the label isExist, so log output does not match
        // the field name.
        return "TopicEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", discuss=" + discuss +
                ", covers=" + covers +
                ", groupName='" + groupName + '\'' +
                ", groupIcon='" + groupIcon + '\'' +
                ", groupId=" + groupId +
                ", imgSrc='" + imgSrc + '\'' +
                ", lab='" + lab + '\'' +
                ", desc='" + desc + '\'' +
                ", isExist='" + isAttention + '\'' +
                ", topicNum='" + topicNum + '\'' +
                ", attentionNum='" + attentionNum + '\'' +
                ", creatorId='" + creatorId + '\'' +
                '}';
    }
}
