/*
 * Gson model of the earlier comment that a CommentEntity answers: id, author nickname and text.
 */
package com.zenvavik.app.entities;

import com.google.gson.annotations.SerializedName;

public class ReplyEntity {
    @SerializedName("commentId")
    public String id;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("content")
    public String content;
}
