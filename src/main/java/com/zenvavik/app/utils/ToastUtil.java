/*
 * Shows a short toast on the application context, so the caller needs no screen.
 */
package com.zenvavik.app.utils;

import android.widget.Toast;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(AppHelper.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
