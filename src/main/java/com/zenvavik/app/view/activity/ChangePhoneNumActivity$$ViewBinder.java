/*
 * Wires ChangePhoneNumActivity's seven view fields to the views of its layout and releases them
 * again. bind looks each id up in source through the Finder, casts the found view to the field's
 * declared type and stores it on the target. unbind sets the same seven fields back to null, so
 * the two methods must keep the same field list.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class ChangePhoneNumActivity$$ViewBinder<T extends ChangePhoneNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description instead of returning null when the
    // id is absent, so every field listed here must exist in the layout that source holds.
    view = finder.findRequiredView(source, R.id.tv_activity_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_activity_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name_white, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title_name_white, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_jump_white, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_title_jump_white, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.tv_activity_change_phone_num_get_code, "field 'tvGetVerfiCode'");
    target.tvGetVerfiCode = finder.castView(view, R.id.tv_activity_change_phone_num_get_code, "field 'tvGetVerfiCode'");
    view = finder.findRequiredView(source, R.id.et_activity_change_phone_num_input_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_activity_change_phone_num_input_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.et_activity_change_phone_num_input_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_activity_change_phone_num_input_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.ib_change_phonenum_delete, "field 'ibDelete'");
    target.ibDelete = finder.castView(view, R.id.ib_change_phonenum_delete, "field 'ibDelete'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields means the activity keeps no references to its views after unbinding.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.tvGetVerfiCode = null;
    target.etNum = null;
    target.etCode = null;
    target.ibDelete = null;
  }
}
