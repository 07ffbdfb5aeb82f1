/*
 * Connects ChatActivity's four view fields to the views with matching ids in the given source. It
 * also wires the back and send buttons to the activity's back() and send() through debouncing
 * click listeners. Every lookup is required, so bind fails when an id is missing from the layout.
 * unbind clears the fields again, so they are usable only between the two calls.
 */
package com.zenvavik.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvavik.app.R;

public class ChatActivity$$ViewBinder<T extends com.zenvavik.app.view.activity.ChatActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_activity_chat_back, "field 'tvBack' and method 'back'");
        target.tvBack = finder.castView(view, R.id.tv_activity_chat_back, "field 'tvBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_activity_chat_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_activity_chat_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.lv_activity_chat, "field 'lvMessages'");
        target.lvMessages = finder.castView(view, R.id.lv_activity_chat, "field 'lvMessages'");
        view = finder.findRequiredView(source, R.id.et_activity_chat_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_activity_chat_content, "field 'etContent'");
        // The send button has no field; it is looked up only to attach the click handler that
        // calls send().
        view = finder.findRequiredView(source, R.id.btn_activity_chat_send, "method 'send'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.send();
            }
        });
    }

    @Override public void unbind(T target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.lvMessages = null;
        target.etContent = null;
    }
}
