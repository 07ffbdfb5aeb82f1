/*
 * Binds the single location text view of a location row into LocationHolder for ButterKnife and
 * clears it in unbind. A missing view makes findRequiredView fail.
 */
package com.zenvavik.app.view.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class LocationHolder$$ViewBinder<T extends LocationHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_holder_select_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_holder_select_location, "field 'tvLocation'");
  }

  @Override
  public void unbind(T target) {
    target.tvLocation = null;
  }
}
