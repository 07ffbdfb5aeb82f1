/*
 * Gson model for a friend list reply holding the "error" code, the "msg" text and the "data" array
 * as FriendEntity items; toString prints all three.
 */
package com.zenvavik.app.respone;

import com.google.gson.annotations.SerializedName;
import com.zenvavik.app.entities.FriendEntity;

import java.util.ArrayList;

public class FriendResponse {

    @SerializedName("error")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public ArrayList<FriendEntity> friends;

    @Override
    public String toString() {
        return "FriendResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", friends=" + friends +
                '}';
    }
}
