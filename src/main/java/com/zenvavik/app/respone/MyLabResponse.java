/*
 * Gson model reading a "list" array of strings into labs.
 */
package com.zenvavik.app.respone;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyLabResponse {

    @SerializedName("list")
    public ArrayList<String> labs;
}
