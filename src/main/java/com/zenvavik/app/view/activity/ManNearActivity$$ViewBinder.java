/*
 * Binds ManNearActivity's title text and refreshable list by id, failing with the quoted
 * description if either is missing, and unbind sets both fields back to null; no click handlers
 * are wired here.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;

public class ManNearActivity$$ViewBinder<T extends ManNearActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_activity_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.xRecyclerview, "field 'mXRecyclerview'");
    target.mXRecyclerview = finder.castView(view, R.id.xRecyclerview, "field 'mXRecyclerview'");
  }

  @Override public void unbind(T target) {
    target.tvBack = null;
    target.mXRecyclerview = null;
  }
}
