/*
 * Butter Knife view binder for AttentionFragment. bind finds the recycler view and error view by
 * id in the source and casts them into the fragment's fields, and unbind sets both fields back to
 * null.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class AttentionFragment$$ViewBinder<T extends com.zenvavik.app.view.fragment.AttentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is what the finder uses in its message when a required view is
    // missing.
    view = finder.findRequiredView(source, R.id.xrv_fragment_recommend, "field 'mXRecyclerView'");
    target.mXRecyclerView = finder.castView(view, R.id.xrv_fragment_recommend, "field 'mXRecyclerView'");
    view = finder.findRequiredView(source, R.id.ev_fragment_recom, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.ev_fragment_recom, "field 'errorView'");
  }

  @Override
  public void unbind(T target) {
    target.mXRecyclerView = null;
    target.errorView = null;
  }
}
