/*
 * Gives a picker wheel indexed access to its items and a reverse lookup from item to index.
 */
package com.gg.collectionwidget.pickerview.adapter;

public interface WheelAdapter<T> {
    T getItem(int index);

    int getItemsCount();

    int indexOf(T item);
}
