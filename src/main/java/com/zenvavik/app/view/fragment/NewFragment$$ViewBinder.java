/*
 * Binds the list and the error view that NewFragment uses onto its fields and nulls them on
 * unbind.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.view.widget.ErrorView;

public class NewFragment$$ViewBinder<T extends NewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or wrong view type fails here, naming the field from the quoted text.
    view = finder.findRequiredView(source, R.id.xrv_fragment_recommend, "field 'mXRecyclerView'");
    target.mXRecyclerView = (XRecyclerView) finder.castView(view, R.id.xrv_fragment_recommend, "field 'mXRecyclerView'");
    view = finder.findRequiredView(source, R.id.ev_fragment_recom, "field 'errorView'");
    target.errorView = (ErrorView) finder.castView(view, R.id.ev_fragment_recom, "field 'errorView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields releases the unbound views.
    target.mXRecyclerView = null;
    target.errorView = null;
  }
}
