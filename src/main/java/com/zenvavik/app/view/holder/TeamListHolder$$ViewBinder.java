/*
 * Connects TeamListHolder's description, topic count, people count and avatar fields to their
 * views by id, and clears them on unbind.
 */
package com.zenvavik.app.view.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class TeamListHolder$$ViewBinder<T extends com.zenvavik.app.view.holder.TeamListHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing, and castView throws when the view is not of the
   * field's type; the quoted name appears only in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_topic_num, "field 'tvTopicNum'");
    target.tvTopicNum = finder.castView(view, R.id.tv_topic_num, "field 'tvTopicNum'");
    view = finder.findRequiredView(source, R.id.tv_people_num, "field 'tvPeopleNum'");
    target.tvPeopleNum = finder.castView(view, R.id.tv_people_num, "field 'tvPeopleNum'");
    view = finder.findRequiredView(source, R.id.team_avatar, "field 'sdvTeamAvatar'");
    target.sdvTeamAvatar = finder.castView(view, R.id.team_avatar, "field 'sdvTeamAvatar'");
  }

  /**
   * Nulls every bound reference, after which updateDate would fail until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvDesc = null;
    target.tvTopicNum = null;
    target.tvPeopleNum = null;
    target.sdvTeamAvatar = null;
  }
}
