/*
 * Fills WorksFragment's two view fields from its inflated layout. bind looks up each id, fails if
 * the id is absent, and casts the view to the field's type. unbind sets both fields back to null
 * so the fragment no longer holds the views.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.view.widget.ErrorView;

public class WorksFragment$$ViewBinder<T extends WorksFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // the wrong type.
    view = (View) finder.findRequiredView(source, R.id.xrv_fragment_works, "field 'xrvWorks'");
    target.xrvWorks = (XRecyclerView) finder.castView(view, R.id.xrv_fragment_works, "field 'xrvWorks'");
    view = (View) finder.findRequiredView(source, R.id.ev_fragment_works, "field 'errorView'");
    target.errorView = (ErrorView) finder.castView(view, R.id.ev_fragment_works, "field 'errorView'");
  }

  @Override
  public void unbind(T target) {
    target.xrvWorks = null;
    target.errorView = null;
  }
}
