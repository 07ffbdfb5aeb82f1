/*
 * Attaches the title TextView of a comment-section header to CommentTitleHolder.tvTitle on bind,
 * failing if the id is absent, and nulls it on unbind.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class CommentTitleHolder$$ViewBinder<T extends CommentTitleHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_holder_work_detail_comment_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_holder_work_detail_comment_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
