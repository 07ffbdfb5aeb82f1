/*
 * Connects RecommendFragment's list and error-view fields to views in the inflated layout by id,
 * and clears both fields again on unbind.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.view.widget.ErrorView;

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is not in source, and
    // castView fails the same way if the view has another type, so a layout change shows up here
    // at bind time.
    view = finder.findRequiredView(source, R.id.xrv_fragment_recommend, "field 'mXRecyclerView'");
    target.mXRecyclerView = (XRecyclerView) finder.castView(view, R.id.xrv_fragment_recommend, "field 'mXRecyclerView'");
    view = finder.findRequiredView(source, R.id.ev_fragment_recom, "field 'errorView'");
    target.errorView = (ErrorView) finder.castView(view, R.id.ev_fragment_recom, "field 'errorView'");
  }

  @Override public void unbind(T target) {
    target.mXRecyclerView = null;
    target.errorView = null;
  }
}
