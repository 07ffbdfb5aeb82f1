/*
 * Paged Gson model parsed by WorksPresenter, which reads only the "rows" list in entities and not
 * the integer total.
 */
package com.zenvavik.app.respone;

import com.google.gson.annotations.SerializedName;
import com.zenvavik.app.entities.WorkSimpleEntity;

import java.util.ArrayList;

public class WorkResponse {

    @SerializedName("total")
    public int total;
    @SerializedName("rows")
    public ArrayList<WorkSimpleEntity> entities;
}
