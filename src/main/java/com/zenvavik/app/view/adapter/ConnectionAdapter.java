/*
 * Binds FriendEntity items to rows held by ConnectionHolder, reusing the holder_approveuser layout
 * that the approve-user list also inflates. The base class asks onCreateViewHolder for rows and
 * onRefreshViewHolder to fill them by position.
 */
package com.zenvavik.app.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.FriendEntity;
import com.zenvavik.app.view.holder.ConnectionHolder;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

public class ConnectionAdapter extends RecyclerviewBaseAdapter<FriendEntity> {

    public ConnectionAdapter(ArrayList<FriendEntity> friendEntities){
        super(friendEntities);
    }

    @Override
    public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_approveuser,null);
        ConnectionHolder connectionHolder = new ConnectionHolder(view);
        return connectionHolder;
    }

    @Override
    public void onRefreshViewHolder(RecyclerViewBaseHolder holder, int position) {
        // Reads this row's friend through the base class's getData, then passes it to the holder's
        // initView.
        FriendEntity friendEntity = getData(position);
        ConnectionHolder connectionHolder = (ConnectionHolder) holder;
        connectionHolder.initView(friendEntity);
    }
}
