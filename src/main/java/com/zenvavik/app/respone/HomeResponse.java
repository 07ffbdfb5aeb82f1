/*
 * Paged Gson model for a list of WorkSimpleEntity items, the same type WorksPresenter shows, with
 * "total" as a string, "page" as an int and "rows" in entities.
 */
package com.zenvavik.app.respone;

import com.google.gson.annotations.SerializedName;
import com.zenvavik.app.entities.WorkSimpleEntity;

import java.util.ArrayList;

public class HomeResponse {

    @SerializedName("total")
    public String total;

    @SerializedName("page")
    public int page;
    @SerializedName("rows")
    public ArrayList<WorkSimpleEntity> entities;

    @Override
    public String toString() {
        return "HomeResponse{" +
                "page=" + page +
                ", total='" + total + '\'' +
                ", entities=" + entities +
                '}';
    }
}
