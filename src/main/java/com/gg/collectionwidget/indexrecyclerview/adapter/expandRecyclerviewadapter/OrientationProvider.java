/*
 * Reports, for a given RecyclerView, its orientation as an int and whether its layout is reversed.
 */
package com.gg.collectionwidget.indexrecyclerview.adapter.expandRecyclerviewadapter;

import android.support.v7.widget.RecyclerView;

public interface OrientationProvider {

    boolean isReverseLayout(RecyclerView parent);

    int getOrientation(RecyclerView parent);
}
