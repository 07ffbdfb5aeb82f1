/*
 * Paged Gson model with an integer "total" and a "rows" array of TopicEntity items.
 */
package com.zenvavik.app.respone;

import com.google.gson.annotations.SerializedName;
import com.zenvavik.app.entities.TopicEntity;

import java.util.ArrayList;

public class TopicResponse {

    @SerializedName("total")
    public int total;
    @SerializedName("rows")
    public ArrayList<TopicEntity> entities;
}
