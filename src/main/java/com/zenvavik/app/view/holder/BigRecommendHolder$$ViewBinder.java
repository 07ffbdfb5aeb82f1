/*
 * Fills BigRecommendHolder's six view fields from the card layout. bind finds each id, raises an
 * error naming the field if the id is missing, and casts the view to the field's type. unbind sets
 * every field back to null. The ids must match the holder's @Bind annotations.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class BigRecommendHolder$$ViewBinder<T extends BigRecommendHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.sdv_holder_home_production_big_show, "field 'sdvShow'");
    target.sdvShow = (ImageView) finder.castView(view, R.id.sdv_holder_home_production_big_show, "field 'sdvShow'");
    view = (View) finder.findRequiredView(source, R.id.tv_holder_home_production_big_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_holder_home_production_big_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_holder_home_production_big_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_holder_home_production_big_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_holder_home_production_big_location, "field 'tvLocation'");
    target.tvLocation = (TextView) finder.castView(view, R.id.tv_holder_home_production_big_location, "field 'tvLocation'");
    // The praise TextView bound here as tvPri has the same id that the holder's click listener
    // checks.
    view = (View) finder.findRequiredView(source, R.id.tv_holder_home_production_big_praise, "field 'tvPri'");
    target.tvPri = (TextView) finder.castView(view, R.id.tv_holder_home_production_big_praise, "field 'tvPri'");
    view = (View) finder.findRequiredView(source, R.id.sdv_holder_home_production_big_icon, "field 'sdvIcon'");
    target.sdvIcon = (ImageView) finder.castView(view, R.id.sdv_holder_home_production_big_icon, "field 'sdvIcon'");
  }

  /**
   * After unbind the holder's view fields are null, so they must not be touched until the holder
   * is bound again.
   */
  @Override
  public void unbind(T target) {
    target.sdvShow = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvLocation = null;
    target.tvPri = null;
    target.sdvIcon = null;
  }
}
