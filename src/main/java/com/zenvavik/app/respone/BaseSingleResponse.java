/*
 * Generic reply envelope: the "error" code as an int, the "msg" text, and "data" kept as a raw
 * Gson JsonObject for callers to parse themselves.
 */
package com.zenvavik.app.respone;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class BaseSingleResponse {
    @SerializedName("error")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public JsonObject data;

    @Override
    public String toString() {
        return "BaseSingleResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
