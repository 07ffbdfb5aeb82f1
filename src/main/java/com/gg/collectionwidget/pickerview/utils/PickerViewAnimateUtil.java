/*
 * Picks the enter or exit animation resource for a dialog from its gravity value.
 */
package com.gg.collectionwidget.pickerview.utils;

import android.view.Gravity;

import com.gg.collectionwidget.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;


    /**
     * 获取Dialog进入和退出的动画
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity){
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
        }
        // Every gravity except exactly Gravity.BOTTOM falls through to -1, including combined
        // flags such as BOTTOM|CENTER_HORIZONTAL, because the switch compares the whole value.
        return INVALID;
    }
}
