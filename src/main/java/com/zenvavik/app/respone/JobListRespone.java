/*
 * Gson model reading a "list" array of plain strings.
 */
package com.zenvavik.app.respone;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JobListRespone {

    @SerializedName("list")
    public ArrayList<String> list;

}
