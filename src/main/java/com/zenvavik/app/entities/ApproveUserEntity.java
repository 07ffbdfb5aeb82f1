/*
 * Gson model of one approving user: avatar path and numeric user id.
 */
package com.zenvavik.app.entities;

import com.google.gson.annotations.SerializedName;

public class ApproveUserEntity {
    @SerializedName("approvalAvatar")
    public String icon;
    @SerializedName("approvalUserId")
    public long id;
}
