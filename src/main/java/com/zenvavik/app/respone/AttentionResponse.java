/*
 * Gson model holding the reply's integer "attentionStatus" in the field named type.
 */
package com.zenvavik.app.respone;

import com.google.gson.annotations.SerializedName;

public class AttentionResponse {

    @SerializedName("attentionStatus")
    public int type;
}
