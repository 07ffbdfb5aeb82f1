/*
 * Connects a JobListActivity to its layout: bind finds each required view by id, casts it into the
 * activity's field and hooks the back button to exit, and unbind clears those fields again so the
 * activity no longer holds the views.
 */
package com.zenvavik.app.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvavik.app.R;

public class JobListActivity$$ViewBinder<T extends JobListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so a layout without
    // these views cannot be bound.
    view = finder.findRequiredView(source, R.id.rv_activity_joblist, "field 'rvJobList'");
    target.rvJobList = finder.castView(view, R.id.rv_activity_joblist, "field 'rvJobList'");
    view = finder.findRequiredView(source, R.id.ib_title_back, "field 'ibBack' and method 'exit'");
    target.ibBack = finder.castView(view, R.id.ib_title_back, "field 'ibBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title_name, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.rvJobList = null;
    target.ibBack = null;
    target.tvTitle = null;
  }
}
