/*
 * Binds and releases the two views of the team list screen on a TeamListFragment. bind finds the
 * list widget and the error view by resource id and stores them in the fragment's fields, and
 * unbind clears those fields again.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.view.widget.ErrorView;

public class TeamListFragment$$ViewBinder<T extends TeamListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and names the quoted
    // field in its message.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = (XRecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.ev_fragment_team_list, "field 'errorView'");
    target.errorView = (ErrorView) finder.castView(view, R.id.ev_fragment_team_list, "field 'errorView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerview = null;
    target.errorView = null;
  }
}
