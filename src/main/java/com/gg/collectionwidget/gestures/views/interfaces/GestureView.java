/*
 * Lets a view expose its GestureController to callers.
 */
package com.gg.collectionwidget.gestures.views.interfaces;

import com.gg.collectionwidget.gestures.GestureController;

public interface GestureView {
    GestureController getController();
}
