/*
 * Paged Gson model pairing an integer "total" with the "rows" array of TeamEntity items; toString
 * prints both fields.
 */
package com.zenvavik.app.respone;

import com.google.gson.annotations.SerializedName;
import com.zenvavik.app.entities.TeamEntity;

import java.util.ArrayList;

public class TeamListResponse {

    @SerializedName("total")
    public int total;
    @SerializedName("rows")
    public ArrayList<TeamEntity> entities;

    @Override
    public String toString() {
        return "TeamListResponse{" +
                "total=" + total +
                ", entities=" + entities +
                '}';
    }
}
