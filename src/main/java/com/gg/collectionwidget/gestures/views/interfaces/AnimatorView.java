/*
 * Lets a view hand out the ViewPositionAnimator that moves it.
 */
package com.gg.collectionwidget.gestures.views.interfaces;

import com.gg.collectionwidget.gestures.animation.ViewPositionAnimator;

public interface AnimatorView {
    ViewPositionAnimator getPositionAnimator();
}
