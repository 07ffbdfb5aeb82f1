/*
 * Sets PhotoHolder's single image field to the view with id sdv_holder_photo when ButterKnife
 * binds the holder, raising an error naming the field if that id is missing, and clears the field
 * again in unbind.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class PhotoHolder$$ViewBinder<T extends PhotoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_holder_photo, "field 'draweeView'");
    target.draweeView = finder.castView(view, R.id.sdv_holder_photo, "field 'draweeView'");
  }

  @Override public void unbind(T target) {
    target.draweeView = null;
  }
}
