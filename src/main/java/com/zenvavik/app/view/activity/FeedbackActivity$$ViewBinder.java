/*
 * Binding code for the feedback screen: bind finds the back text, the save text and the content
 * field by id and stores them, cast, into the activity's fields, and unbind nulls those three
 * fields again.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required view is looked up in the source and then cast to the field type; the quoted
     * name is passed along with the id.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_activity_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_activity_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tv_title_jump_white, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_title_jump_white, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_feedback_content, "field 'etContent'");
    }

    /**
     * Releases exactly the three references that bind assigned.
     */
    @Override public void unbind(T target) {
        target.tvBack = null;
        target.tvSave = null;
        target.etContent = null;
    }
}
