/*
 * Receives the dismissed object, typed only as Object, when a dismiss happens.
 */
package com.gg.collectionwidget.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object dismissed);
}
