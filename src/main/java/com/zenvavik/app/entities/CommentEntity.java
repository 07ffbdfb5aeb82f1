/*
 * Gson model of one comment: its id, author, text, time, approval count and state, and the earlier
 * comment it answers.
 */
package com.zenvavik.app.entities;

import com.google.gson.annotations.SerializedName;

public class CommentEntity {

    /**
     * isApproval : 0未点赞 1表示已点赞
     */

    @SerializedName("commentId")
    public int id;
    @SerializedName("userId")
    public int uid;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("addTime")
    public long addTime;
    @SerializedName("content")
    public String content;
    @SerializedName("approval")
    public int approvalNums;
    @SerializedName("avatar")
    public String icon;
    /**
     * A String, not an int, so compare it as text, for example against "1".
     */
    @SerializedName("isApproval")
    public String isApproval;
    /**
     * Gson leaves this null when preCommentInfo is absent, so check it before use.
     */
    @SerializedName("preCommentInfo")
    public ReplyEntity replyEntity;

    @Override
    public String toString() {
        // replyEntity is left out of the string.
        return "CommentEntity{" +
                "id=" + id +
                ", uid=" + uid +
                ", nickName='" + nickName + '\'' +
                ", addTime=" + addTime +
                ", content='" + content + '\'' +
                ", approvalNums=" + approvalNums +
                ", icon='" + icon + '\'' +
                ", isApproval='" + isApproval + '\'' +
                '}';
    }
}
