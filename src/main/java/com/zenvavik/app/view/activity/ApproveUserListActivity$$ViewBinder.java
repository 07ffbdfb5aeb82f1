/*
 * Looks up the back text and the list view of this screen by id, casts each into the activity's
 * fields, and sets both fields back to null on unbind.
 */
package com.zenvavik.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class ApproveUserListActivity$$ViewBinder<T extends com.zenvavik.app.view.activity.ApproveUserListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, so the layout must
    // contain both ids.
    view = finder.findRequiredView(source, R.id.tv_activity_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_activity_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.xrv_activity_approveuserlist, "field 'xRecyclerView'");
    target.xRecyclerView = finder.castView(view, R.id.xrv_activity_approveuserlist, "field 'xRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.tvBack = null;
    target.xRecyclerView = null;
  }
}
