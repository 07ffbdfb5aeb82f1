/*
 * Binds OtherUserEntity items to rows inflated from holder_man_near_item through AppHelper and
 * held by ManNearHolder. The base class drives row creation and refresh.
 */
package com.zenvavik.app.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.OtherUserEntity;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.holder.ManNearHolder;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

public class ManNearAdapter extends RecyclerviewBaseAdapter<OtherUserEntity> {

    public ManNearAdapter(ArrayList<OtherUserEntity> datas){
        super(datas);
    }

    @Override
    public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelper.inflateView(R.layout.holder_man_near_item);
        ManNearHolder manNearHolder = new ManNearHolder(view);
        return manNearHolder;
    }

    @Override
    public void onRefreshViewHolder(RecyclerViewBaseHolder holder, int position) {
        // The base refresh step runs first. The row's entity then comes from getData and goes to
        // the holder's updateDate.
        super.onRefreshViewHolder(holder, position);
        OtherUserEntity entity = getData(position);
        ManNearHolder nearHolder = (ManNearHolder) holder;
        nearHolder.updateDate(entity);
    }
}
