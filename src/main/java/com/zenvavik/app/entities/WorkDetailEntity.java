/*
 * Holds the full record of one work as Gson decodes it, including nested author info, the list of
 * users who approved it and its image list, each mapped from the JSON key in its annotation.
 * Counts and ids are ints, while isApproval and isCollect are strings. toString prints every
 * field, nesting the output of the author and list entries.
 */
package com.zenvavik.app.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WorkDetailEntity {
    @SerializedName("addTime") public long addTime;
    @SerializedName("approval") public int approvalNums;
    @SerializedName("approvalData") public ArrayList<ApproveUserEntity> approveUserEntities;
    @SerializedName("authorInfo") public AuthorEntity authorEntity;
    @SerializedName("comment") public int commentNums;
    @SerializedName("content") public String content;
    @SerializedName("flow") public int flowNums;
    @SerializedName("imgList") public ArrayList<ImageListEntity> imageListEntities;
    /**
     * These two flags arrive as text, so checks on them compare strings rather than booleans.
     */
    @SerializedName("isApproval") public String isApproval;
    @SerializedName("isCollect") public String isCollect;
    @SerializedName("labelId") public String lab;
    @SerializedName("title") public String title;
    @SerializedName("userId") public int uid;
    @SerializedName("workId") public int wid;
    @SerializedName("workStatus") public int workState;

    @Override
    public String toString() {
        return "WorkDetailEntity{" +
                "addTime=" + addTime +
                ", approvalNums=" + approvalNums +
                ", approveUserEntities=" + approveUserEntities +
                ", authorEntity=" + authorEntity +
                ", commentNums=" + commentNums +
                ", content='" + content + '\'' +
                ", flowNums=" + flowNums +
                ", imageListEntities=" + imageListEntities +
                ", isApproval='" + isApproval + '\'' +
                ", lab='" + lab + '\'' +
                ", title='" + title + '\'' +
                ", uid=" + uid +
                ", wid=" + wid +
                ", isCollect='" + isCollect + '\'' +
                ", workState=" + workState +
                '}';
    }
}
