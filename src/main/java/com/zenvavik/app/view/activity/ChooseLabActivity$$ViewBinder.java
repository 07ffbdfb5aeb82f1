/*
 * Binds the three views of the label-choosing screen to the activity's fields and clears them
 * again. bind finds each view id through the finder and casts it to the type of the field it
 * fills. unbind sets the same three fields to null, so the activity no longer holds the views.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class ChooseLabActivity$$ViewBinder<T extends ChooseLabActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is passed with each lookup so that a missing or wrongly typed view
        // can be reported by the field it was meant for.
        view = finder.findRequiredView(source, R.id.ib_choose_lab_back, "field 'ibBack'");
        target.ibBack = finder.castView(view, R.id.ib_choose_lab_back, "field 'ibBack'");
        view = finder.findRequiredView(source, R.id.choose_lab_listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.choose_lab_listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.btn_sure_labs, "field 'btnSure'");
        target.btnSure = finder.castView(view, R.id.btn_sure_labs, "field 'btnSure'");
    }

    /**
     * Clears exactly the fields that bind assigned.
     */
    @Override public void unbind(T target) {
        target.ibBack = null;
        target.mListView = null;
        target.btnSure = null;
    }
}
