/*
 * Connects WorkHolder's seven fields (cover image, time, title, labels, location, praise count and
 * status overlay) to the views of a work row by id, and releases them.
 */
package com.zenvavik.app.view.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class WorkHolder$$ViewBinder<T extends com.zenvavik.app.view.holder.WorkHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order; the first id that is missing from source, or whose view is not of
   * the field's type, throws an error naming that field, and the remaining fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_holder_homepage_show, "field 'sdvShow'");
    target.sdvShow = finder.castView(view, R.id.sdv_holder_homepage_show, "field 'sdvShow'");
    view = finder.findRequiredView(source, R.id.tv_holder_homepage_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_holder_homepage_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_holder_homepage_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_holder_homepage_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_holder_homepage_production_lab, "field 'tvLab'");
    target.tvLab = finder.castView(view, R.id.tv_holder_homepage_production_lab, "field 'tvLab'");
    view = finder.findRequiredView(source, R.id.tv_holder_homepage_production_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_holder_homepage_production_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_holder_homepage_production_praise, "field 'tvPraise'");
    target.tvPraise = finder.castView(view, R.id.tv_holder_homepage_production_praise, "field 'tvPraise'");
    // The status overlay is bound like the other views and must also be present in the layout,
    // even though updateData hides it for most works.
    view = finder.findRequiredView(source, R.id.tv_work_avatar_alph, "field 'tvAlph'");
    target.tvAlph = finder.castView(view, R.id.tv_work_avatar_alph, "field 'tvAlph'");
  }

  /**
   * Nulls all seven references; updateData and the praise listener would fail on a holder in this
   * state until it is bound again.
   */
  @Override public void unbind(T target) {
    target.sdvShow = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvLab = null;
    target.tvLocation = null;
    target.tvPraise = null;
    target.tvAlph = null;
  }
}
