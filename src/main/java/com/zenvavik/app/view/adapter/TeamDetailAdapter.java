/*
 * Lists a team's topics with the same topic row layout and TeamDetailHolder as the search topic
 * list, filling each row through update.
 */
package com.zenvavik.app.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.TopicEntity;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.holder.TeamDetailHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：团队话题话题Adapter
 */
public class TeamDetailAdapter extends RecyclerviewBaseAdapter<TopicEntity> {


   public TeamDetailAdapter(ArrayList<TopicEntity> entities) {
      super(entities);
   }

   @Override
   public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = AppHelper.inflateView(R.layout.holder_topic);
      return new TeamDetailHolder(view);
   }

   @Override
   public void onRefreshViewHolder(RecyclerViewBaseHolder holder,int position) {
      super.onRefreshViewHolder(holder,position);
      // Reads from the whole list instead of calling getData, which gives the same item; a
      // position past the list's end throws.
      List<TopicEntity> datas = getDatas();
      // The cast relies on onCreateViewHolder creating only TeamDetailHolder instances.
      TeamDetailHolder topicDetailHolder=(TeamDetailHolder)holder;
      topicDetailHolder.update(datas.get(position));
   }
}
