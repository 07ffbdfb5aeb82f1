/*
 * Binds the photo pager, the delete image and the back button from the layout into the activity's
 * fields, and sets all three back to null on unbind.
 */
package com.zenvavik.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class BrowsePhotoActivity$$ViewBinder<T extends com.zenvavik.app.view.activity.BrowsePhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_activity_browsephoto, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_activity_browsephoto, "field 'viewPager'");
    // castView turns the found view into the field's declared ImageView type and fails if the
    // layout holds a view of another type under this id.
    view = finder.findRequiredView(source, R.id.btn_activity_browsephoto_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_activity_browsephoto_delete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.ib_activity_browsephoto_back, "field 'ibBack'");
    target.ibBack = finder.castView(view, R.id.ib_activity_browsephoto_back, "field 'ibBack'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.btnDelete = null;
    target.ibBack = null;
  }
}
