/*
 * Binds the contacts screen's list, letter side bar, letter pop-up text and back button to the
 * activity's fields, and clears them again. bind finds each id through the finder and casts it to
 * the type of its field. unbind nulls the same four fields, so the activity no longer holds those
 * views.
 */
package com.zenvavik.app.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gg.collectionwidget.indexrecyclerview.widget.SideBar;
import com.zenvavik.app.R;

public class ContactsActivity$$ViewBinder<T extends ContactsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.contact_member, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.contact_member, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.contact_sidebar, "field 'mSideBar'");
        target.mSideBar = finder.castView(view, R.id.contact_sidebar, "field 'mSideBar'");
        // tvDialog is bound here so the activity can give it to the side bar in initialize.
        view = finder.findRequiredView(source, R.id.contact_dialog, "field 'tvDialog'");
        target.tvDialog = finder.castView(view, R.id.contact_dialog, "field 'tvDialog'");
        view = finder.findRequiredView(source, R.id.ib_activity_contacts_back, "field 'ibBack'");
        target.ibBack = finder.castView(view, R.id.ib_activity_contacts_back, "field 'ibBack'");
    }

    /**
     * Nulls exactly the four fields that bind set.
     */
    @Override public void unbind(T target) {
        target.mRecyclerView = null;
        target.mSideBar = null;
        target.tvDialog = null;
        target.ibBack = null;
    }
}
