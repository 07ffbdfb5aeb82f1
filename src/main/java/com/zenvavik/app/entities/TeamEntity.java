/*
 * Gson model of a group: id, name, topic and follower counts kept as text, and an image path.
 */
package com.zenvavik.app.entities;

import com.google.gson.annotations.SerializedName;

public class TeamEntity {

    /**
     * id : 2
     * desc : 共享办公
     * topicNum : 12
     * peopleNum : 20
     * avatar : /2
     */
    @SerializedName("groupId")
    public int id;
    /**
     * desc holds groupName and peopleNum holds attentionNum, so trace data by the JSON key, not
     * the field name.
     */
    @SerializedName("groupName")
    public String desc;
    @SerializedName("topicNum")
    public String topicNum;
    @SerializedName("attentionNum")
    public String peopleNum;
    @SerializedName("imgSrc")
    public String avatar;

    @Override
    public String toString() {
        return "TeamEntity{" +
                "id=" + id +
                ", desc='" + desc + '\'' +
                ", topicNum='" + topicNum + '\'' +
                ", peopleNum='" + peopleNum + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
