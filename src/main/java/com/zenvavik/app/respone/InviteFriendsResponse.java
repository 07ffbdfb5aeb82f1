/*
 * Gson model whose "data" array becomes a list of InviteFriendsEntity items; toString prints that
 * list.
 */
package com.zenvavik.app.respone;

import com.google.gson.annotations.SerializedName;
import com.zenvavik.app.entities.InviteFriendsEntity;

import java.util.ArrayList;

public class InviteFriendsResponse {
    @SerializedName("data")
    public ArrayList<InviteFriendsEntity> entities;

    @Override
    public String toString() {
        return "InviteFriendsResponse{" +
                "entities=" + entities +
                '}';
    }
}
