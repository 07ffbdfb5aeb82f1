/*
 * Posts a Runnable to run on the view's next animation frame; needs API 16.
 */
package com.zenvavik.app.im.widget.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
class SDK16 {
    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }
}
