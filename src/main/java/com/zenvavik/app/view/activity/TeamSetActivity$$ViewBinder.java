/*
 * Binds the six views that TeamSetActivity uses by resource ID: the back text, the avatar row and
 * image, the team name, and the declaration row and text. unbind sets each of these references
 * back to null.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class TeamSetActivity$$ViewBinder<T extends TeamSetActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup fails when its ID is missing, and castView fails when the found view does not
   * match the field's declared type, so the layout and the field types must agree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_activity_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.rl_team_avatar, "field 'rlTeamAvatar'");
    target.rlTeamAvatar = finder.castView(view, R.id.rl_team_avatar, "field 'rlTeamAvatar'");
    view = finder.findRequiredView(source, R.id.sdv_team_avatar, "field 'sdvTeamAvatar'");
    target.sdvTeamAvatar = finder.castView(view, R.id.sdv_team_avatar, "field 'sdvTeamAvatar'");
    view = finder.findRequiredView(source, R.id.tv_teamset_team_name, "field 'tvTeamName'");
    target.tvTeamName = finder.castView(view, R.id.tv_teamset_team_name, "field 'tvTeamName'");
    view = finder.findRequiredView(source, R.id.rl_teamset_team_declaration, "field 'rlTeamDecl'");
    target.rlTeamDecl = finder.castView(view, R.id.rl_teamset_team_declaration, "field 'rlTeamDecl'");
    view = finder.findRequiredView(source, R.id.tv_teamset_team_declaration, "field 'tvTeamDelt'");
    target.tvTeamDelt = finder.castView(view, R.id.tv_teamset_team_declaration, "field 'tvTeamDelt'");
  }

  /**
   * After this runs, every bound field is null, so no code may touch these views until bind runs
   * again.
   */
  @Override public void unbind(final T target) {
    target.tvBack = null;
    target.rlTeamAvatar = null;
    target.sdvTeamAvatar = null;
    target.tvTeamName = null;
    target.rlTeamDecl = null;
    target.tvTeamDelt = null;
  }
}
