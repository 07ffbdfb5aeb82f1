/*
 * Binds the nine views that a CreateTeamActivity uses from its layout into the activity's fields,
 * and releases them again. bind looks up each view by resource id and casts it to the field's
 * declared type. unbind then clears the same fields. bind must run before the activity touches any
 * of these views, and unbind undoes exactly what bind set.
 */
package com.zenvavik.app.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class CreateTeamActivity$$ViewBinder<T extends CreateTeamActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a required view by id and casts it into its field. ButterKnife fails
   * the bind when a required id is absent, and the quoted text names the field in that error. The
   * order of the pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_activity_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name_white, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title_name_white, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_jump_white, "field 'tvNextORComplete'");
    target.tvNextORComplete = finder.castView(view, R.id.tv_title_jump_white, "field 'tvNextORComplete'");
    view = finder.findRequiredView(source, R.id.rg, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rb_team_name, "field 'rbTeamName'");
    target.rbTeamName = finder.castView(view, R.id.rb_team_name, "field 'rbTeamName'");
    view = finder.findRequiredView(source, R.id.rb_team_avatar, "field 'rbTeamAvatar'");
    target.rbTeamAvatar = finder.castView(view, R.id.rb_team_avatar, "field 'rbTeamAvatar'");
    view = finder.findRequiredView(source, R.id.rb_team_declaration, "field 'rbTeamDelt'");
    target.rbTeamDelt = finder.castView(view, R.id.rb_team_declaration, "field 'rbTeamDelt'");
    view = finder.findRequiredView(source, R.id.rb_select_team_lab, "field 'rbTeamLab'");
    target.rbTeamLab = finder.castView(view, R.id.rb_select_team_lab, "field 'rbTeamLab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  /**
   * Clears every field that bind assigned, so the activity keeps no view references after
   * unbinding. This list has to mirror bind's list field for field, or a view reference would
   * survive the unbind.
   */
  @Override public void unbind(T target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tvNextORComplete = null;
    target.radioGroup = null;
    target.rbTeamName = null;
    target.rbTeamAvatar = null;
    target.rbTeamDelt = null;
    target.rbTeamLab = null;
    target.viewPager = null;
  }
}
