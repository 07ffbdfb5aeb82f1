/*
 * Connects WorkDetailActivity's eight view fields to the views with matching ids in the given
 * source and casts each one to its field's type. Every lookup is required, so a missing id fails
 * at bind time. Unlike the chat binder it sets no click listeners; the activity attaches them
 * itself in viewSetOnClick. unbind sets all eight fields back to null, so they are usable only
 * between the two calls.
 */
package com.zenvavik.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class WorkDetailActivity$$ViewBinder<T extends com.zenvavik.app.view.activity.WorkDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_activity_work_detail_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_activity_work_detail_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tv_activity_work_detail_more, "field 'tvMore'");
        target.tvMore = finder.castView(view, R.id.tv_activity_work_detail_more, "field 'tvMore'");
        // The activity's initialize sets up this list right away, so it must be bound before that
        // runs.
        view = finder.findRequiredView(source, R.id.xrv_work_detail, "field 'mXRecyclerView'");
        target.mXRecyclerView = finder.castView(view, R.id.xrv_work_detail, "field 'mXRecyclerView'");
        view = finder.findRequiredView(source, R.id.work_detail_error_view, "field 'errorView'");
        target.errorView = finder.castView(view, R.id.work_detail_error_view, "field 'errorView'");
        view = finder.findRequiredView(source, R.id.ll_work_detail_comment, "field 'llComment'");
        target.llComment = finder.castView(view, R.id.ll_work_detail_comment, "field 'llComment'");
        view = finder.findRequiredView(source, R.id.et_work_detail_comment_content, "field 'etCommentContent'");
        target.etCommentContent = finder.castView(view, R.id.et_work_detail_comment_content, "field 'etCommentContent'");
        view = finder.findRequiredView(source, R.id.btn_work_detail_send, "field 'btnSend'");
        target.btnSend = finder.castView(view, R.id.btn_work_detail_send, "field 'btnSend'");
        view = finder.findRequiredView(source, R.id.tv_work_detail_praise, "field 'tvPraise'");
        target.tvPraise = finder.castView(view, R.id.tv_work_detail_praise, "field 'tvPraise'");
    }

    /**
     * Clears the same eight fields bind set; a field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.tvBack = null;
        target.tvMore = null;
        target.mXRecyclerView = null;
        target.errorView = null;
        target.llComment = null;
        target.etCommentContent = null;
        target.btnSend = null;
        target.tvPraise = null;
    }
}
