/*
 * Uses the same user profile keys as the parcelable user model, but every value is typed as
 * String, so Gson keeps numbers such as userId, sex or addTime as text and callers must parse
 * them. It has no fields for locationCh or locationJw, so those keys are dropped when decoding. It
 * is a plain holder with no Parcel or Java serialization support, and toString prints all eighteen
 * fields.
 */
package com.zenvavik.app.entities;

import com.google.gson.annotations.SerializedName;

public class UserInfoEntity {

    /**
     * A numeric userId of 12 in the JSON decodes here as the text "12".
     */
    @SerializedName("userId") public String id;
    @SerializedName("nickName") public String nickName;
    @SerializedName("avatar") public String icon;
    @SerializedName("sex") public String sex;
    @SerializedName("birthday") public String birthday;
    @SerializedName("tel") public String phoneNum;
    @SerializedName("realName") public String name;
    @SerializedName("des") public String des;
    @SerializedName("addTime") public String createTime;
    @SerializedName("flow") public String flowTimes;
    @SerializedName("labelId") public String labs;
    @SerializedName("intelligent") public String isIntelligent;
    @SerializedName("lecturer") public String lecturer;
    @SerializedName("major") public String job;
    @SerializedName("emUserName") public String chatId;
    @SerializedName("emPassWord") public String chatPwd;
    @SerializedName("easemobStar") public String isRegistIM;
    @SerializedName("qq") public String qq;

    @Override
    public String toString() {
        return "UserInfoEntity{" +
                "id='" + id + '\'' +
                ", nickName='" + nickName + '\'' +
                ", icon='" + icon + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", name='" + name + '\'' +
                ", des='" + des + '\'' +
                ", createTime='" + createTime + '\'' +
                ", flowTimes='" + flowTimes + '\'' +
                ", labs='" + labs + '\'' +
                ", isIntelligent='" + isIntelligent + '\'' +
                ", lecturer='" + lecturer + '\'' +
                ", job='" + job + '\'' +
                ", chatId='" + chatId + '\'' +
                ", chatPwd='" + chatPwd + '\'' +
                ", isRegistIM='" + isRegistIM + '\'' +
                ", qq='" + qq + '\'' +
                '}';
    }
}
