/*
 * Ties SmallRecommendHolder's seven widget fields to the ids in the recommended-work row, and
 * clears them again. bind looks up each id in the item view and casts the view to the field's
 * declared type. A missing id or a wrong type raises an error naming the quoted field.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class SmallRecommendHolder$$ViewBinder<T extends SmallRecommendHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_holder_home_production_show, "field 'sdvShow'");
    target.sdvShow = finder.castView(view, R.id.sdv_holder_home_production_show, "field 'sdvShow'");
    view = finder.findRequiredView(source, R.id.tv_holder_home_production_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_holder_home_production_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_holder_home_production_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_holder_home_production_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_holder_home_production_lab, "field 'tvLab'");
    target.tvLab = finder.castView(view, R.id.tv_holder_home_production_lab, "field 'tvLab'");
    view = finder.findRequiredView(source, R.id.tv_holder_home_production_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_holder_home_production_location, "field 'tvLocation'");
    // The praise text view bound here is also the view SmallRecommendHolder attaches its click
    // listener to, and that listener compares the clicked id against this same id.
    view = finder.findRequiredView(source, R.id.tv_holder_home_production_praise, "field 'tvPri'");
    target.tvPri = finder.castView(view, R.id.tv_holder_home_production_praise, "field 'tvPri'");
    view = finder.findRequiredView(source, R.id.sdv_holder_home_production_icon, "field 'sdvIcon'");
    target.sdvIcon = finder.castView(view, R.id.sdv_holder_home_production_icon, "field 'sdvIcon'");
  }

  /**
   * Nulls the same seven fields bind assigned, so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.sdvShow = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvLab = null;
    target.tvLocation = null;
    target.tvPri = null;
    target.sdvIcon = null;
  }
}
