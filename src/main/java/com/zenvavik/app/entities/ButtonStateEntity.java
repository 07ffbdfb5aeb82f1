/*
 * Six on/off switches that travel between Android components as a Parcelable; each boolean is
 * written as a single byte, 1 or 0, and read back as true for any non-zero byte.
 */
package com.zenvavik.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ButtonStateEntity implements Parcelable {

    public boolean isDetailOpen;
    public boolean isBellOpen;
    public boolean isShakeOpen;
    public boolean isFansOpen;
    public boolean isWorksOpen;
    public boolean isSystemOpen;

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; a field added in
        // one place and not the other shifts every later value.
        dest.writeByte(this.isDetailOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBellOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShakeOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFansOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWorksOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSystemOpen ? (byte) 1 : (byte) 0);
    }

    public ButtonStateEntity() {
    }

    /**
     * Reads the six bytes back in exactly the order writeToParcel wrote them.
     */
    protected ButtonStateEntity(Parcel in) {
        this.isDetailOpen = in.readByte() != 0;
        this.isBellOpen = in.readByte() != 0;
        this.isShakeOpen = in.readByte() != 0;
        this.isFansOpen = in.readByte() != 0;
        this.isWorksOpen = in.readByte() != 0;
        this.isSystemOpen = in.readByte() != 0;
    }

    /**
     * The Parcelable contract needs this static field named CREATOR; Android uses it to rebuild
     * single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ButtonStateEntity> CREATOR = new Parcelable.Creator<ButtonStateEntity>() {
        @Override
        public ButtonStateEntity createFromParcel(Parcel source) {
            return new ButtonStateEntity(source);
        }

        @Override
        public ButtonStateEntity[] newArray(int size) {
            return new ButtonStateEntity[size];
        }
    };
}
