/*
 * Attaches the avatar, nickname, introduction and popularity views of a connection row to a
 * ConnectionHolder. Each view is looked up by id under source through the finder, which fails if
 * the id is absent, and is then cast into its field. unbind nulls all four fields, so the holder's
 * views must not be used until bind runs again.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class ConnectionHolder$$ViewBinder<T extends ConnectionHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_holder_approveuser, "field 'sdvIcon'");
    target.sdvIcon = finder.castView(view, R.id.sdv_holder_approveuser, "field 'sdvIcon'");
    view = finder.findRequiredView(source, R.id.tv_holder_approveuser_nickname, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_holder_approveuser_nickname, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_holder_approveuser_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, R.id.tv_holder_approveuser_introduce, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_holder_approveuser_hot, "field 'tvHot'");
    target.tvHot = finder.castView(view, R.id.tv_holder_approveuser_hot, "field 'tvHot'");
  }

  @Override public void unbind(T target) {
    target.sdvIcon = null;
    target.tvNickName = null;
    target.tvIntroduce = null;
    target.tvHot = null;
  }
}
