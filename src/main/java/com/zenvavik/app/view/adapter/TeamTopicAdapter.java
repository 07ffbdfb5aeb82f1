/*
 * Lists the topics inside a team using the team topic item layout, each row filled by a
 * TeamTopicHolder through updateDate. ShareFragmentAdapter uses the same pairing for its topic
 * rows.
 */
package com.zenvavik.app.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.TopicEntity;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.holder.TeamTopicHolder;

import java.util.ArrayList;

/**
 * 功能：团队下话题Adapter
 */
public class TeamTopicAdapter extends RecyclerviewBaseAdapter<TopicEntity> {

   public TeamTopicAdapter(ArrayList<TopicEntity> entities) {
      super(entities);
   }

   @Override
   public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = AppHelper.inflateView(R.layout.holder_team_topic_item);
      return new TeamTopicHolder(view);
   }

   @Override
   public void onRefreshViewHolder(RecyclerViewBaseHolder holder, int position) {
      // Binding only fills the row; click handling comes from any listener given to the base
      // adapter, not from this class.
      TopicEntity data = getData(position);
      TeamTopicHolder teamTopicHolder=(TeamTopicHolder)holder;
      teamTopicHolder.updateDate(data);
   }
}
