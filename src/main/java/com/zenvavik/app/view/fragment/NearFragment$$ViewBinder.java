/*
 * Binds the one list view NearFragment uses onto its field and clears it on unbind; a missing or
 * wrongly typed view fails at bind time.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;

public class NearFragment$$ViewBinder<T extends NearFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrv_fragment_recommend, "field 'mXRecyclerView'");
    target.mXRecyclerView = (XRecyclerView) finder.castView(view, R.id.xrv_fragment_recommend, "field 'mXRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mXRecyclerView = null;
  }
}
