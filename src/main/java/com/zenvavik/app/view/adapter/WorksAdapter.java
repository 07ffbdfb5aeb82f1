/*
 * Lists simple work entries, each shown in a WorkHolder inflated from the homepage work layout.
 * Data is held and looked up by position in the RecyclerviewBaseAdapter base, and
 * onRefreshViewHolder binds one entry per row.
 */
package com.zenvavik.app.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.WorkSimpleEntity;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.holder.WorkHolder;

import java.util.ArrayList;

public class WorksAdapter extends RecyclerviewBaseAdapter<WorkSimpleEntity> {

  public WorksAdapter(ArrayList<WorkSimpleEntity> workSimpleEntities) {
    super(workSimpleEntities);
  }

  @Override
  public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every view type gets the same layout and holder, so the adapter has a single kind of row.
    View view = AppHelper.inflateView(R.layout.holder_homepage_work);
    return new WorkHolder(view);
  }

  @Override
  public void onRefreshViewHolder(RecyclerViewBaseHolder holder, int position) {
    // Runs the base class's binding first, then fills the work data. The cast holds because
    // onCreateViewHolder creates only WorkHolder instances.
    super.onRefreshViewHolder(holder, position);
    WorkSimpleEntity entity = getData(position);
    WorkHolder workHolder = (WorkHolder) holder;
    workHolder.updateData(entity);
  }
}
