/*
 * Gson model whose "data" object maps to a single TeamEntity rather than a list.
 */
package com.zenvavik.app.respone;

import com.google.gson.annotations.SerializedName;
import com.zenvavik.app.entities.TeamEntity;

public class ExistTeamResponse {
    @SerializedName("data")
    public TeamEntity teamEntity;
}
