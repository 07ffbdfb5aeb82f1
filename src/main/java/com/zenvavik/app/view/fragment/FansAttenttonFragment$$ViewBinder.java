/*
 * Butter Knife view binder for FansAttenttonFragment. bind finds its recycler view by id, checks
 * it and casts it into the fragment field, and unbind sets that field back to null.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class FansAttenttonFragment$$ViewBinder<T extends com.zenvavik.app.view.fragment.FansAttenttonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.xrv_fragment_fans_attention, "field 'xRecyclerView'");
    target.xRecyclerView = finder.castView(view, R.id.xrv_fragment_fans_attention, "field 'xRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.xRecyclerView = null;
  }
}
