/*
 * Connects the row layout's views to the six widget fields of ManNearHolder, and later releases
 * them. ButterKnife.bind, called from the RecyclerViewBaseHolder constructor, finds this class by
 * its name and calls bind. bind looks up each id in the item view and casts the view to its
 * field's type; unbind reverses this.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gg.collectionwidget.CircleImageView;
import com.zenvavik.app.R;

public class ManNearHolder$$ViewBinder<T extends ManNearHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView raise an error naming the quoted field if the id is absent
    // from the layout or the view has another type, so the layout and the field must change
    // together.
    view = finder.findRequiredView(source, R.id.sdv_avatar, "field 'sdvAvatar'");
    target.sdvAvatar = finder.castView(view, R.id.sdv_avatar, "field 'sdvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_user_info, "field 'tvUserInfo'");
    target.tvUserInfo = finder.castView(view, R.id.tv_user_info, "field 'tvUserInfo'");
    view = finder.findRequiredView(source, R.id.tv_sentiment, "field 'tvSentiment'");
    target.tvSentiment = finder.castView(view, R.id.tv_sentiment, "field 'tvSentiment'");
    view = finder.findRequiredView(source, R.id.sdv_group, "field 'llSdvGroup'");
    target.llSdvGroup = finder.castView(view, R.id.sdv_group, "field 'llSdvGroup'");
    view = finder.findRequiredView(source, R.id.tv_workNum, "field 'tvWorkNum'");
    target.tvWorkNum = finder.castView(view, R.id.tv_workNum, "field 'tvWorkNum'");
  }

  @Override public void unbind(T target) {
    target.sdvAvatar = null;
    target.tvName = null;
    target.tvUserInfo = null;
    target.tvSentiment = null;
    target.llSdvGroup = null;
    target.tvWorkNum = null;
  }
}
