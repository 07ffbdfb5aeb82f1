/*
 * Shows WorkSimpleEntity items in rows inflated from holder_home_production_big through AppHelper,
 * each held by a BigRecommendHolder. The base class calls onCreateViewHolder to build rows and
 * onRefreshViewHolder to fill them.
 */
package com.zenvavik.app.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.WorkSimpleEntity;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.holder.BigRecommendHolder;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

public class BigRecommendAdapter extends RecyclerviewBaseAdapter<WorkSimpleEntity> {

    public BigRecommendAdapter(ArrayList<WorkSimpleEntity> datas){
        super(datas);
    }

    @Override
    public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelper.inflateView(R.layout.holder_home_production_big);
        BigRecommendHolder bigRecommendHolder = new BigRecommendHolder(view);
        return bigRecommendHolder;
    }

    @Override
    public void onRefreshViewHolder(RecyclerViewBaseHolder holder, int position) {
        // Runs the base class's refresh step before this row is filled. The cast below assumes
        // every holder came from this adapter's onCreateViewHolder.
        super.onRefreshViewHolder(holder,position);
        WorkSimpleEntity simpleEntity = getData(position);
        BigRecommendHolder bigRecommendHolder = (BigRecommendHolder) holder;
        bigRecommendHolder.viewInitData(simpleEntity);
    }
}
