/*
 * Fills ChangeJobHolder's three view fields from the row view. bind finds each id, raises an error
 * naming the field if the id is missing, and casts the view to the field's type. unbind sets all
 * three fields back to null.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class ChangeJobHolder$$ViewBinder<T extends ChangeJobHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_holder_changejob_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_holder_changejob_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.rl_holder_changejob_bg, "field 'rlBg'");
    target.rlBg = (RelativeLayout) finder.castView(view, R.id.rl_holder_changejob_bg, "field 'rlBg'");
    view = (View) finder.findRequiredView(source, R.id.iv_holder_changejob_state, "field 'ivState'");
    target.ivState = (ImageView) finder.castView(view, R.id.iv_holder_changejob_state, "field 'ivState'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.rlBg = null;
    target.ivState = null;
  }
}
