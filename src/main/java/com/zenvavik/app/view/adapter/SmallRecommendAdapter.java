/*
 * Lists recommended works, inflating the home production layout for each row and letting a
 * SmallRecommendHolder fill it from the WorkSimpleEntity at that position.
 */
package com.zenvavik.app.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.WorkSimpleEntity;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.holder.SmallRecommendHolder;

import java.util.ArrayList;

/**
 * 功能：推荐作品
 * 内容：需要重写onRefreshViewHolder
 */

public class SmallRecommendAdapter extends RecyclerviewBaseAdapter<WorkSimpleEntity> {
   public SmallRecommendAdapter(ArrayList<WorkSimpleEntity> workSimpleEntities) {
      super(workSimpleEntities);
   }

   @Override
   public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = AppHelper.inflateView(R.layout.holder_home_production);
      return new SmallRecommendHolder(view);
   }

   @Override
   public void onRefreshViewHolder(RecyclerViewBaseHolder holder, int position) {
      // The base onRefreshViewHolder is empty, so not calling it changes nothing.
      WorkSimpleEntity data = getData(position);
      // Every holder this adapter creates is a SmallRecommendHolder, so the cast holds.
      SmallRecommendHolder smallRecommendHolder = (SmallRecommendHolder) holder;
      smallRecommendHolder.viewInitData(data);
   }
}
