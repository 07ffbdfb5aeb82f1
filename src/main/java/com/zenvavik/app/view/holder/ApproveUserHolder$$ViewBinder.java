/*
 * Fills ApproveUserHolder's four view fields from the row view. bind finds each id, raises an
 * error naming the field if the id is missing, and casts the view to the field's type. unbind sets
 * all four fields back to null. The ids and field names here must match the @Bind annotations in
 * ApproveUserHolder.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class ApproveUserHolder$$ViewBinder<T extends ApproveUserHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.sdv_holder_approveuser, "field 'sdvIcon'");
    target.sdvIcon = (ImageView) finder.castView(view, R.id.sdv_holder_approveuser, "field 'sdvIcon'");
    view = (View) finder.findRequiredView(source, R.id.tv_holder_approveuser_nickname, "field 'tvNickname'");
    target.tvNickname = (TextView) finder.castView(view, R.id.tv_holder_approveuser_nickname, "field 'tvNickname'");
    view = (View) finder.findRequiredView(source, R.id.tv_holder_approveuser_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = (TextView) finder.castView(view, R.id.tv_holder_approveuser_introduce, "field 'tvIntroduce'");
    view = (View) finder.findRequiredView(source, R.id.tv_holder_approveuser_hot, "field 'tvHot'");
    target.tvHot = (TextView) finder.castView(view, R.id.tv_holder_approveuser_hot, "field 'tvHot'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override
  public void unbind(T target) {
    target.sdvIcon = null;
    target.tvNickname = null;
    target.tvIntroduce = null;
    target.tvHot = null;
  }
}
