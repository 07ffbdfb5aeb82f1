/*
 * Binds TeamMemberActivity's back-button text view and member list from its layout by resource ID,
 * and clears both references on unbind so the activity keeps no views afterwards. Each lookup
 * fails with an error if the ID is missing from the layout.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;

public class TeamMemberActivity$$ViewBinder<T extends TeamMemberActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_activity_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.xrv_team_menber, "field 'mXRecyclerView'");
    target.mXRecyclerView = finder.castView(view, R.id.xrv_team_menber, "field 'mXRecyclerView'");
  }

  @Override public void unbind(final T target) {
    target.tvBack = null;
    target.mXRecyclerView = null;
  }
}
