/*
 * Attaches the five views of a comment row to a CommentDetailHolder and detaches them again. bind
 * finds each view by id under source, fails if one is absent, and casts it into the matching
 * field. unbind nulls those same fields, so the holder's views must not be used until bind runs
 * again.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class CommentDetailHolder$$ViewBinder<T extends CommentDetailHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument names the target field and is only used in the finder's error message when
    // the id is not in the layout.
    view = finder.findRequiredView(source, R.id.sdv_holder_work_detail_comment_icon, "field 'sdvIcon'");
    target.sdvIcon = finder.castView(view, R.id.sdv_holder_work_detail_comment_icon, "field 'sdvIcon'");
    view = finder.findRequiredView(source, R.id.tv_holder_work_detail_comment_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_holder_work_detail_comment_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_holder_work_detail_comment_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_holder_work_detail_comment_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_holder_work_detail_comment_praise, "field 'tvPraise'");
    target.tvPraise = finder.castView(view, R.id.tv_holder_work_detail_comment_praise, "field 'tvPraise'");
    view = finder.findRequiredView(source, R.id.tv_holder_work_detail_comment_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_holder_work_detail_comment_content, "field 'tvContent'");
  }

  /**
   * Nulls exactly the fields that bind sets, so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.sdvIcon = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvPraise = null;
    target.tvContent = null;
  }
}
