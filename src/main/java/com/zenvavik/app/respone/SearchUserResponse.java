/*
 * Paged Gson model with an integer "total" and a "rows" array of OtherUserEntity items, without a
 * toString.
 */
package com.zenvavik.app.respone;

import com.google.gson.annotations.SerializedName;
import com.zenvavik.app.entities.OtherUserEntity;

import java.util.ArrayList;

public class SearchUserResponse {

    @SerializedName("total")
    public int total;
    @SerializedName("rows")
    public ArrayList<OtherUserEntity> entities;
}
