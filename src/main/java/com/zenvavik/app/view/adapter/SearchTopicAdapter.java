/*
 * Shows topic search results as rows of the topic layout, each filled by a TeamDetailHolder from
 * the TopicEntity at that position.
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

/**
 * 功能：搜索话题适配器
 */
public class SearchTopicAdapter extends RecyclerviewBaseAdapter<TopicEntity> {
   public SearchTopicAdapter(ArrayList<TopicEntity> entities) {
      super(entities);
   }

   @Override
   public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = AppHelper.inflateView(R.layout.holder_topic);
      return new TeamDetailHolder(view);
   }

   @Override
   public void onRefreshViewHolder(RecyclerViewBaseHolder holder, int position) {
      // The base version is empty, so this call only keeps the chain intact.
      super.onRefreshViewHolder(holder, position);
      TopicEntity data = getData(position);
      // The cast holds because onCreateViewHolder returns a TeamDetailHolder for every view type.
      TeamDetailHolder teamDetailHolder=(TeamDetailHolder)holder;
      teamDetailHolder.update(data);
   }
}
