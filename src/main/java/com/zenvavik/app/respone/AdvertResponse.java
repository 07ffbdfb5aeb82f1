/*
 * Gson model for an advert list reply, keeping "total" as a string and mapping the "data" array to
 * advertEntities; toString prints both.
 */
package com.zenvavik.app.respone;

import com.google.gson.annotations.SerializedName;
import com.zenvavik.app.entities.AdvertEntity;

import java.util.ArrayList;

public class AdvertResponse {

    @SerializedName("total")
    public String total;
    @SerializedName("data")
    public ArrayList<AdvertEntity> advertEntities;

    @Override
    public String toString() {
        return "AdvertResponse{" +
                "total='" + total + '\'' +
                ", advertEntities=" + advertEntities +
                '}';
    }
}
