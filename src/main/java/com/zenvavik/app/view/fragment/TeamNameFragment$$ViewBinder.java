/*
 * Connects the eight views of the team-name screen to the matching fields of a TeamNameFragment
 * and disconnects them again. bind looks up each id in the inflated layout, fails if it is
 * missing, and casts the view to the field's type. unbind nulls the same fields, so the fragment
 * keeps no references to a layout that has been released.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class TeamNameFragment$$ViewBinder<T extends TeamNameFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_team_name, "field 'etTeamName'");
    target.etTeamName = (EditText) finder.castView(view, R.id.et_team_name, "field 'etTeamName'");
    // The btn_audit element is stored as an ImageView, so in the layout it must be an ImageView or
    // a subclass of one, or the cast fails.
    view = finder.findRequiredView(source, R.id.btn_audit, "field 'ivAudit'");
    target.ivAudit = (ImageView) finder.castView(view, R.id.btn_audit, "field 'ivAudit'");
    view = finder.findRequiredView(source, R.id.tv_warn, "field 'tvWarn'");
    target.tvWarn = (TextView) finder.castView(view, R.id.tv_warn, "field 'tvWarn'");
    view = finder.findRequiredView(source, R.id.rl_exist_team_info, "field 'rlExistTeamInfo'");
    target.rlExistTeamInfo = (RelativeLayout) finder.castView(view, R.id.rl_exist_team_info, "field 'rlExistTeamInfo'");
    // The avatar view likewise only has to be some kind of ImageView.
    view = finder.findRequiredView(source, R.id.sdv_exist_team_avatar, "field 'sdvTeamAvatar'");
    target.sdvTeamAvatar = (ImageView) finder.castView(view, R.id.sdv_exist_team_avatar, "field 'sdvTeamAvatar'");
    view = finder.findRequiredView(source, R.id.tv_exist_team_name, "field 'tvTeamName'");
    target.tvTeamName = (TextView) finder.castView(view, R.id.tv_exist_team_name, "field 'tvTeamName'");
    view = finder.findRequiredView(source, R.id.tv_exist_team_info, "field 'tvTeamInfo'");
    target.tvTeamInfo = (TextView) finder.castView(view, R.id.tv_exist_team_info, "field 'tvTeamInfo'");
    view = finder.findRequiredView(source, R.id.tv_view_exist_team, "field 'tvView'");
    target.tvView = (TextView) finder.castView(view, R.id.tv_view_exist_team, "field 'tvView'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so a field added to one method needs the matching
    // line in the other.
    target.etTeamName = null;
    target.ivAudit = null;
    target.tvWarn = null;
    target.rlExistTeamInfo = null;
    target.sdvTeamAvatar = null;
    target.tvTeamName = null;
    target.tvTeamInfo = null;
    target.tvView = null;
  }
}
