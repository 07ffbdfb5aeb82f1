/*
 * Connects the four view fields of InviteFriendsActivity to the layout with ButterKnife. bind
 * finds each id in the source, casts the view and stores it on the target, failing with the field
 * name if an id is missing or has the wrong type. unbind nulls the same four fields.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;

public class InviteFriendsActivity$$ViewBinder<T extends InviteFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_activity_back, "field 'tvBack'");
    // The field tvNext is bound to the tv_title_jump_white id, which the activity shows as its
    // skip button.
    view = finder.findRequiredView(source, R.id.tv_title_jump_white, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tv_title_jump_white, "field 'tvNext'");
    view = finder.findRequiredView(source, R.id.tv_invite_all, "field 'tvInviteAll'");
    target.tvInviteAll = finder.castView(view, R.id.tv_invite_all, "field 'tvInviteAll'");
    view = finder.findRequiredView(source, R.id.xrv_all_friends, "field 'mXRecyclerView'");
    target.mXRecyclerView = finder.castView(view, R.id.xrv_all_friends, "field 'mXRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.tvBack = null;
    target.tvNext = null;
    target.tvInviteAll = null;
    target.mXRecyclerView = null;
  }
}
