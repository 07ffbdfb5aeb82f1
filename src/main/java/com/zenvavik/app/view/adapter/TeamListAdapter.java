/*
 * Lists teams, inflating each row from the team list item layout and filling it with a
 * TeamListHolder from its TeamEntity.
 */
package com.zenvavik.app.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.TeamEntity;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.holder.TeamListHolder;

import java.util.ArrayList;

public class TeamListAdapter extends RecyclerviewBaseAdapter<TeamEntity> {

   public TeamListAdapter(ArrayList<TeamEntity> list) {
      super(list);
   }

   @Override
   public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View teamListItem = AppHelper.inflateView(R.layout.holder_team_list_item);
      return new TeamListHolder(teamListItem);
   }

   @Override
   public void onRefreshViewHolder(RecyclerViewBaseHolder holder, int position) {
      // The item is fetched before the empty super call, so the order makes no difference.
      TeamEntity data = getData(position);
      super.onRefreshViewHolder(holder,position);
      // Every holder created here is a TeamListHolder, so the cast holds.
      TeamListHolder teamListHolder=(TeamListHolder)holder;
      teamListHolder.updateDate(data);
   }
}
