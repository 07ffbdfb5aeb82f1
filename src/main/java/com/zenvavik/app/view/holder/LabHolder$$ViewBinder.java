/*
 * Binds the group title and the nested grid of a label row into LabHolder for ButterKnife, with
 * findRequiredView failing on a missing view. unbind clears both fields.
 */
package com.zenvavik.app.view.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class LabHolder$$ViewBinder<T extends LabHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_holder_lab_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_holder_lab_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ngv_holder_lab, "field 'ngvLabs'");
    target.ngvLabs = finder.castView(view, R.id.ngv_holder_lab, "field 'ngvLabs'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ngvLabs = null;
  }
}
