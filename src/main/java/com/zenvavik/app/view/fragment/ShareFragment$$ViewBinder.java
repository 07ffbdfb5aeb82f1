/*
 * Binds ShareFragment's list and error view from the inflated layout by id, and sets both back to
 * null on unbind.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.view.widget.ErrorView;

public class ShareFragment$$ViewBinder<T extends ShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If either id is missing from the layout or the view has another type, binding fails with the
    // quoted field name and leaves the later field unset.
    view = finder.findRequiredView(source, R.id.xrv_fragment_share, "field 'xrvShare'");
    target.xrvShare = (XRecyclerView) finder.castView(view, R.id.xrv_fragment_share, "field 'xrvShare'");
    view = finder.findRequiredView(source, R.id.ev_fragment_share, "field 'errorView'");
    target.errorView = (ErrorView) finder.castView(view, R.id.ev_fragment_share, "field 'errorView'");
  }

  @Override public void unbind(T target) {
    target.xrvShare = null;
    target.errorView = null;
  }
}
