/*
 * Wraps the text in a Spannable with no spans added; context is not used.
 */
package com.zenvavik.app.im.utils;

import android.content.Context;
import android.text.Spannable;

/**
 * 表情文字转换。应用没有表情图片，文字原样保留
 */
public class EaseSmileUtils {

    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return spannableFactory.newSpannable(text);
    }
}
