/*
 * Binds the job title text and the selection-state image of a job row into JobHolder's fields for
 * ButterKnife, and nulls both in unbind. A missing view makes findRequiredView fail with the
 * quoted field name.
 */
package com.zenvavik.app.view.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class JobHolder$$ViewBinder<T extends JobHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_holder_job_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_holder_job_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_holder_job_state, "field 'ivState'");
    target.ivState = finder.castView(view, R.id.iv_holder_job_state, "field 'ivState'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivState = null;
  }
}
