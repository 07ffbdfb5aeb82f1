/*
 * Holds a lighter work record than the detail model: id, time, cover image, author name and
 * avatar, title, labels, location and approval data, each decoded by Gson from the key in its
 * annotation.
 */
package com.zenvavik.app.entities;

import com.google.gson.annotations.SerializedName;

public class WorkSimpleEntity {
    @SerializedName("workId") public int id;
    @SerializedName("addTime") public long createTime;
    @SerializedName("imgSrc") public String coverPath;
    @SerializedName("avatar") public String authorIcon;
    @SerializedName("nickName") public String authorName;
    @SerializedName("title") public String productionName;
    @SerializedName("labelId") public String productionLab;
    @SerializedName("locationCh") public String location;
    /**
     * optInState takes the isApproval key as text, while optInNum takes the integer approval key.
     */
    @SerializedName("isApproval") public String optInState;
    @SerializedName("approval") public int optInNum;
    @SerializedName("locationJw") public String locationJw;
    /**
     * workStatus is a String here, while the detail model reads the same key as an int.
     */
    @SerializedName("workStatus") public String workStatus;

    @Override
    public String toString() {
        return "WorkSimpleEntity{" +
                "id=" + id +
                ", createTime=" + createTime +
                ", coverPath='" + coverPath + '\'' +
                ", authorIcon='" + authorIcon + '\'' +
                ", authorName='" + authorName + '\'' +
                ", productionName='" + productionName + '\'' +
                ", productionLab='" + productionLab + '\'' +
                ", location='" + location + '\'' +
                ", optInState=" + optInState +
                ", optInNum=" + optInNum +
                ", locationJw='" + locationJw + '\'' +
                ", workStatus='" + workStatus + '\'' +
                '}';
    }
}
