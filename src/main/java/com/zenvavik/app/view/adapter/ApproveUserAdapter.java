/*
 * Binds a list of OtherUserEntity items to rows inflated from holder_approveuser, each wrapped in
 * an ApproveUserHolder. The RecyclerviewBaseAdapter base class drives the calls:
 * onCreateViewHolder builds a row, then onRefreshViewHolder fills it for a position.
 */
package com.zenvavik.app.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.OtherUserEntity;
import com.zenvavik.app.view.holder.ApproveUserHolder;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

public class ApproveUserAdapter extends RecyclerviewBaseAdapter<OtherUserEntity> {

    public ApproveUserAdapter(ArrayList<OtherUserEntity> otherUserEntities){
        super(otherUserEntities);
    }

    @Override
    public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_approveuser,null);
        ApproveUserHolder approveUserHolder = new ApproveUserHolder(view);
        return approveUserHolder;
    }

    @Override
    public void onRefreshViewHolder(RecyclerViewBaseHolder holder, int position) {
        ApproveUserHolder approveUserHolder = (ApproveUserHolder) holder;
        // The entity is read by position from the list returned by getDatas(). Unlike several
        // sibling adapters, this one skips super.onRefreshViewHolder.
        OtherUserEntity approveUserEntity = getDatas().get(position);
        approveUserHolder.updateView(approveUserEntity);
    }
}
