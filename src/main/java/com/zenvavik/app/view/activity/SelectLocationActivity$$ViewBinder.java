/*
 * Binds the back button and the location list of the location picker to their fields on the target
 * activity by id, with a cast check on each one. unbind sets both fields back to null. Each quoted
 * string names the field in the error raised when the view is absent.
 */
package com.zenvavik.app.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class SelectLocationActivity$$ViewBinder<T extends com.zenvavik.app.view.activity.SelectLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_activity_selectlocation_back, "field 'ibBack'");
    target.ibBack = (ImageButton) finder.castView(view, R.id.ib_activity_selectlocation_back, "field 'ibBack'");
    view = finder.findRequiredView(source, R.id.rv_activity_selectlocation_location, "field 'rvLocation'");
    target.rvLocation = (RecyclerView) finder.castView(view, R.id.rv_activity_selectlocation_location, "field 'rvLocation'");
  }

  @Override public void unbind(T target) {
    target.ibBack = null;
    target.rvLocation = null;
  }
}
