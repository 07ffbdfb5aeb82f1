/*
 * Lets a view take a clip rectangle, which may be null, and an alpha value.
 */
package com.gg.collectionwidget.gestures.views.interfaces;

import android.graphics.RectF;
import android.support.annotation.Nullable;

public interface ClipView {

    void clipView(@Nullable RectF clip, float alpha);

}
