/*
 * Finds the single required ImageView of PreviewImgActivity by id and assigns it to ivPreview on
 * bind; unbind sets that field back to null so the view is no longer referenced.
 */
package com.zenvavik.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class PreviewImgActivity$$ViewBinder<T extends com.zenvavik.app.view.activity.PreviewImgActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = null;
        view = (View) finder.findRequiredView(source, R.id.iv_activity_preview_img, "field 'ivPreview'");
        target.ivPreview = finder.castView(view, R.id.iv_activity_preview_img, "field 'ivPreview'");
    }

    @Override
    public void unbind(T target) {
        target.ivPreview = null;
    }

}
