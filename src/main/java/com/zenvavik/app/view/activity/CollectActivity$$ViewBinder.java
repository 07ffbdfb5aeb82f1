/*
 * Binds the collect screen's list, back text, title text and error view to the activity's fields,
 * and clears them again. bind finds each id through the finder and casts it to the type of its
 * field. unbind nulls the same four fields, so the views are no longer referenced after the
 * activity lets go of them.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.view.widget.ErrorView;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The list is cast to the XRecyclerView type of the field, which the activity uses for
        // refresh and load-more callbacks.
        view = finder.findRequiredView(source, R.id.xrv_activity_collect, "field 'xrvCollect'");
        target.xrvCollect = finder.castView(view, R.id.xrv_activity_collect, "field 'xrvCollect'");
        view = finder.findRequiredView(source, R.id.tv_activity_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_activity_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tv_title_name_white, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title_name_white, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.ev_activity_collect, "field 'errorView'");
        target.errorView = finder.castView(view, R.id.ev_activity_collect, "field 'errorView'");
    }

    /**
     * Nulls exactly the four fields that bind set.
     */
    @Override public void unbind(T target) {
        target.xrvCollect = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.errorView = null;
    }
}
