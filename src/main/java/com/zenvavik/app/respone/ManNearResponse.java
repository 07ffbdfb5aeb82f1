/*
 * Paged Gson model with an integer "total" and a "rows" array of OtherUserEntity items; toString
 * quotes the total and labels the list as users.
 */
package com.zenvavik.app.respone;

import com.google.gson.annotations.SerializedName;
import com.zenvavik.app.entities.OtherUserEntity;

import java.util.ArrayList;

public class ManNearResponse {

    @SerializedName("total")
    public int total;

    @SerializedName("rows")
    public ArrayList<OtherUserEntity> userEntities;

    @Override
    public String toString() {
        return "ManNearResponse{" +
                "total='" + total + '\'' +
                ", users=" + userEntities +
                '}';
    }
}
