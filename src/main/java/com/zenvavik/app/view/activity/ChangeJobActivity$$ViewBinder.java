/*
 * Looks up the job list, back text, title text and title-bar action text by id, casts each into
 * the activity's fields, and nulls all four on unbind.
 */
package com.zenvavik.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class ChangeJobActivity$$ViewBinder<T extends com.zenvavik.app.view.activity.ChangeJobActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_activity_change_job, "field 'rvJobList'");
    target.rvJobList = finder.castView(view, R.id.rv_activity_change_job, "field 'rvJobList'");
    view = finder.findRequiredView(source, R.id.tv_activity_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_activity_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name_white, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title_name_white, "field 'tvTitle'");
    // The right-hand title view under the jump id is the one the activity uses as its save button.
    view = finder.findRequiredView(source, R.id.tv_title_jump_white, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_title_jump_white, "field 'tvSave'");
  }

  /**
   * Clearing the references lets the destroyed screen's views be released; BaseActivity reaches
   * this through ButterKnife.unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.rvJobList = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
  }
}
