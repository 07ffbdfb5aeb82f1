/*
 * Shows users found by a search, inflating the search-user row layout and handing each
 * OtherUserEntity to a SearchUserHolder to fill in.
 */
package com.zenvavik.app.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.OtherUserEntity;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.holder.SearchUserHolder;

import java.util.ArrayList;

/**
 * 功能：搜索过程用户的适配器
 */
public class SearchUserAdapter extends RecyclerviewBaseAdapter<OtherUserEntity> {
   public SearchUserAdapter(ArrayList<OtherUserEntity> otherUserEntities) {
      super(otherUserEntities);
   }

   @Override
   public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = AppHelper.inflateView(R.layout.holder_search_user);
      return new SearchUserHolder(view);
   }

   @Override
   public void onRefreshViewHolder(RecyclerViewBaseHolder holder, int position) {
      super.onRefreshViewHolder(holder, position);
      // getData indexes the list passed to the constructor or to setDatas, so the position must be
      // within that list's size.
      OtherUserEntity data = getData(position);
      // The cast holds since onCreateViewHolder builds a SearchUserHolder for every view type.
      SearchUserHolder searchUserHolder=(SearchUserHolder)holder;
      searchUserHolder.viewInitData(data);
   }
}
