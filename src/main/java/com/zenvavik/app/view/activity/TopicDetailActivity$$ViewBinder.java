/*
 * Binds the topic detail screen's eleven view fields to their layout views and clears them again.
 * bind finds each id under source through the finder, casts the view to the field's declared type
 * and stores it on target. unbind nulls the same fields so the target no longer holds views after
 * teardown. The quoted field name passed with each lookup is the label the finder uses when it
 * reports a missing or mistyped view.
 */
package com.zenvavik.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class TopicDetailActivity$$ViewBinder<T extends com.zenvavik.app.view.activity.TopicDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * A single local view is reused for every lookup, and each lookup is paired with a cast under
     * the same id. Each id is looked up as required, so a layout without any one of them fails at
     * that lookup rather than leaving a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_activity_topic_detail_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_activity_topic_detail_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tv_topic_detail_follow_num, "field 'tvFollowNum'");
        target.tvFollowNum = finder.castView(view, R.id.tv_topic_detail_follow_num, "field 'tvFollowNum'");
        view = finder.findRequiredView(source, R.id.tv_topic_detail_comment_num, "field 'tvCommentNum'");
        target.tvCommentNum = finder.castView(view, R.id.tv_topic_detail_comment_num, "field 'tvCommentNum'");
        view = finder.findRequiredView(source, R.id.tv_topic_detail_browse_num, "field 'tvBrowseNum'");
        target.tvBrowseNum = finder.castView(view, R.id.tv_topic_detail_browse_num, "field 'tvBrowseNum'");
        view = finder.findRequiredView(source, R.id.ib_more, "field 'ibMore'");
        target.ibMore = finder.castView(view, R.id.ib_more, "field 'ibMore'");
        view = finder.findRequiredView(source, R.id.rl_topic_detail_comment, "field 'rlComment'");
        target.rlComment = finder.castView(view, R.id.rl_topic_detail_comment, "field 'rlComment'");
        view = finder.findRequiredView(source, R.id.btn_topic_detail_send, "field 'btnSend'");
        target.btnSend = finder.castView(view, R.id.btn_topic_detail_send, "field 'btnSend'");
        view = finder.findRequiredView(source, R.id.et_topic_detail_comment_content, "field 'etCommentContent'");
        target.etCommentContent = finder.castView(view, R.id.et_topic_detail_comment_content, "field 'etCommentContent'");
        // The view at xrv_topic_detail must be an XRecyclerView, because castView converts to the
        // field's type and fails on a mismatch.
        view = finder.findRequiredView(source, R.id.xrv_topic_detail, "field 'mXRecyclerView'");
        target.mXRecyclerView = finder.castView(view, R.id.xrv_topic_detail, "field 'mXRecyclerView'");
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
        target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
        view = finder.findRequiredView(source, R.id.topic_detail_error_view, "field 'errorView'");
        target.errorView = finder.castView(view, R.id.topic_detail_error_view, "field 'errorView'");
    }

    /**
     * Nulls exactly the fields that bind sets. A field added to bind must be added here too, or
     * the target keeps a reference to its view after unbinding.
     */
    @Override public void unbind(T target) {
        target.tvBack = null;
        target.tvFollowNum = null;
        target.tvCommentNum = null;
        target.tvBrowseNum = null;
        target.ibMore = null;
        target.rlComment = null;
        target.btnSend = null;
        target.etCommentContent = null;
        target.mXRecyclerView = null;
        target.rlRoot = null;
        target.errorView = null;
    }
}
