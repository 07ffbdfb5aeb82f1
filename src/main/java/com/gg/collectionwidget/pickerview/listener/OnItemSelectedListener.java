/*
 * Receives the index of the item that was just selected.
 */
package com.gg.collectionwidget.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
