/*
 * Binds AdvertDetailActivity's three views by id and routes the back view's clicks to back().
 * unbind clears the same fields. findRequiredView fails with a message that names the field when
 * the layout lacks the id.
 */
package com.zenvavik.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvavik.app.R;

public class AdvertDetailActivity$$ViewBinder<T extends com.zenvavik.app.view.activity.AdvertDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_activity_advert_detail_back, "field 'tvBack' and method 'back'");
        target.tvBack = finder.castView(view, R.id.tv_activity_advert_detail_back, "field 'tvBack'");
        // The debouncing listener ignores further clicks until its reset has run, so a quick
        // double tap calls back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_activity_advert_detail_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_activity_advert_detail_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.wv_activity_advert_detail, "field 'webView'");
        target.webView = finder.castView(view, R.id.wv_activity_advert_detail, "field 'webView'");
    }

    @Override public void unbind(T target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.webView = null;
    }
}
