/*
 * Holds a user profile that Gson decodes from the JSON keys in the SerializedName annotations, and
 * that can also travel through an Android Parcel. writeToParcel and the protected Parcel
 * constructor handle the same twenty fields in the same order, and CREATOR passes each Parcel to
 * that constructor. Parcel reads are positional, so a field added to, removed from or moved in one
 * sequence but not the other shifts every value after it.
 */
package com.zenvavik.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserEntity implements Parcelable {
    @SerializedName("userId") public long id;
    @SerializedName("nickName") public String nickName;
    @SerializedName("avatar") public String icon;
    @SerializedName("sex") public int sex;
    @SerializedName("birthday") public String birthday;
    @SerializedName("tel") public String phoneNum;
    @SerializedName("realName") public String name;
    @SerializedName("des") public String des;
    @SerializedName("addTime") public long createTime;
    @SerializedName("flow") public long flowTimes;
    @SerializedName("labelId") public String labs;
    @SerializedName("intelligent") public int isIntelligent;
    @SerializedName("lecturer") public int lecturer;
    @SerializedName("major") public String job;
    @SerializedName("locationCh") public String location;
    @SerializedName("locationJw") public String latitudeLongitude;
    @SerializedName("emUserName") public String chatId;
    @SerializedName("emPassWord") public String chatPwd;
    @SerializedName("easemobStar") public int isRegistIM;
    @SerializedName("qq") public String qq;
    /**
     * Leaves every field at zero or null; Gson uses a no-argument constructor like this before it
     * sets the decoded fields.
     */
    public UserEntity() {
    }

    /**
     * Prints every field except qq.
     */
    @Override
    public String toString() {
        return "UserEntity{" +
                "id=" + id +
                ", nickName='" + nickName + '\'' +
                ", icon='" + icon + '\'' +
                ", sex=" + sex +
                ", birthday='" + birthday + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", name='" + name + '\'' +
                ", des='" + des + '\'' +
                ", createTime=" + createTime +
                ", flowTimes=" + flowTimes +
                ", labs='" + labs + '\'' +
                ", isIntelligent=" + isIntelligent +
                ", lecturer=" + lecturer +
                ", job='" + job + '\'' +
                ", location='" + location + '\'' +
                ", latitudeLongitude='" + latitudeLongitude + '\'' +
                ", chatId='" + chatId + '\'' +
                ", chatPwd='" + chatPwd + '\'' +
                ", isRegistIM=" + isRegistIM +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order, with each type's matching Parcel writer. This order
     * is the format the Parcel constructor reads back, so any change here must be made there as
     * well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.nickName);
        dest.writeString(this.icon);
        dest.writeInt(this.sex);
        dest.writeString(this.birthday);
        dest.writeString(this.phoneNum);
        dest.writeString(this.name);
        dest.writeString(this.des);
        dest.writeLong(this.createTime);
        dest.writeLong(this.flowTimes);
        dest.writeString(this.labs);
        dest.writeInt(this.isIntelligent);
        dest.writeInt(this.lecturer);
        dest.writeString(this.job);
        dest.writeString(this.location);
        dest.writeString(this.latitudeLongitude);
        dest.writeString(this.chatId);
        dest.writeString(this.chatPwd);
        dest.writeInt(this.isRegistIM);
        dest.writeString(this.qq);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote, using readLong, readInt or readString
     * to match each write; a string written as null comes back as null.
     */
    protected UserEntity(Parcel in) {
        this.id = in.readLong();
        this.nickName = in.readString();
        this.icon = in.readString();
        this.sex = in.readInt();
        this.birthday = in.readString();
        this.phoneNum = in.readString();
        this.name = in.readString();
        this.des = in.readString();
        this.createTime = in.readLong();
        this.flowTimes = in.readLong();
        this.labs = in.readString();
        this.isIntelligent = in.readInt();
        this.lecturer = in.readInt();
        this.job = in.readString();
        this.location = in.readString();
        this.latitudeLongitude = in.readString();
        this.chatId = in.readString();
        this.chatPwd = in.readString();
        this.isRegistIM = in.readInt();
        this.qq = in.readString();
    }

    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild one instance through the
     * Parcel constructor, and newArray to size an array of them.
     */
    public static final Parcelable.Creator<UserEntity> CREATOR = new Parcelable.Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel source) {
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };
}
