/*
 * Gson model for a contact list reply holding the "error" code, the "msg" text and the "data"
 * array of ContactEntity items in entitys; toString prints all three.
 */
package com.zenvavik.app.respone;

import com.google.gson.annotations.SerializedName;
import com.zenvavik.app.entities.ContactEntity;

import java.util.ArrayList;

public class ContactResponse {

    @SerializedName("msg")
    public String msg;
    @SerializedName("error")
    public int code;
    @SerializedName("data")
    public ArrayList<ContactEntity> entitys;

    @Override
    public String toString() {
        return "ContactResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", entitys=" + entitys +
                '}';
    }
}
