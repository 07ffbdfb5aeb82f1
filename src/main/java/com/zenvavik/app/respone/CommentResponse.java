/*
 * Gson model for a comment reply, where "cnt" becomes sum and the "hot" and "new" arrays fill two
 * separate CommentEntity lists, so the two groups stay apart; toString prints all three.
 */
package com.zenvavik.app.respone;

import com.google.gson.annotations.SerializedName;
import com.zenvavik.app.entities.CommentEntity;

import java.util.ArrayList;

public class CommentResponse {
    @SerializedName("cnt")
    public long sum;
    @SerializedName("hot")
    public ArrayList<CommentEntity> hotCommentEntities;
    @SerializedName("new")
    public ArrayList<CommentEntity> newCommentEntities;

    @Override
    public String toString() {
        return "CommentResponse{" +
                "sum=" + sum +
                ", hotCommentEntities=" + hotCommentEntities +
                ", newCommentEntities=" + newCommentEntities +
                '}';
    }
}
