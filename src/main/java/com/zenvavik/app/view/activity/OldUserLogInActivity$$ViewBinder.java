/*
 * Connects OldUserLogInActivity's back label, title label and WebView to the views with matching
 * ids in source, casting each to its field type, with the quoted field name labelling any failure.
 * unbind nulls the same three fields.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class OldUserLogInActivity$$ViewBinder<T extends OldUserLogInActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for the three lookups.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_activity_back, "field 'tvBack'");
        target.tvBack = (TextView) finder.castView(view, R.id.tv_activity_back, "field 'tvBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_name_white, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title_name_white, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.activity_old_user_log_in, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.activity_old_user_log_in, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.webView = null;
    }
}
