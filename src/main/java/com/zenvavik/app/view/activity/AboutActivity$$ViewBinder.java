/*
 * Looks up the four about-screen views in a source by resource id and stores each in the matching
 * field of an AboutActivity, then clears those fields again on unbind.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, and castView fails when the
    // view is not of the field's type; the quoted field name goes into that error.
    view = finder.findRequiredView(source, R.id.tv_activity_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_activity_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback'");
    target.rlFeedback = finder.castView(view, R.id.rl_feedback, "field 'rlFeedback'");
    view = finder.findRequiredView(source, R.id.rl_update_log, "field 'rlUpdateLog'");
    target.rlUpdateLog = finder.castView(view, R.id.rl_update_log, "field 'rlUpdateLog'");
    view = finder.findRequiredView(source, R.id.rl_check_update, "field 'rlCheckUpdate'");
    target.rlCheckUpdate = finder.castView(view, R.id.rl_check_update, "field 'rlCheckUpdate'");
  }

  /**
   * Nulling every field lets the views be released while the activity object itself lives on.
   */
  @Override public void unbind(T target) {
    target.tvBack = null;
    target.rlFeedback = null;
    target.rlUpdateLog = null;
    target.rlCheckUpdate = null;
  }
}
