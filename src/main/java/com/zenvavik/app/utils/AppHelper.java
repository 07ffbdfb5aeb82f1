/*
 * Static shortcuts that take their Context from ZenvavikApplication.getInstance(), so callers need
 * no Context of their own. They cover resources, inflation, the soft keyboard, network state,
 * device identity and dp/px conversion. Each call looks the application up again, and none of them
 * caches a value.
 */
package com.zenvavik.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zenvavik.app.ZenvavikApplication;

/**
 * Shortcuts to the application context, its resources, the main thread and the device.
 */
public class AppHelper {

    public static Context getContext() {
        return ZenvavikApplication.getInstance();
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /**
     * Inflates the layout without a parent.
     */
    public static View inflateView(int layoutId) {
        // With a null root, the layout_ attributes of the inflated root are not applied until the
        // view is added to a parent.
        return View.inflate(getContext(), layoutId, null);
    }

    /**
     * The text of the field, without leading and trailing blanks.
     */
    public static String getEditTextStr(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Runs the task on the main thread.
     */
    public static void post(Runnable runnable) {
        // Handler.post queues the task, so it runs later even when called from the main thread.
        ZenvavikApplication.getMainHandler().post(runnable);
    }

    public static void hideInput(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that case gives false.
        return info != null && info.isConnected();
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getDisplayWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dip at density 1.5 is 4.5
        // + 0.5 = 5.0, giving 5, where truncation would give 4.
        return (int) (dip * density + 0.5f);
    }

    public static int px2dip(float px) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // The same rounding in reverse: 50 px at density 3 is 16.67 + 0.5 = 17.17, giving 17
        // rather than 16.
        return (int) (px / density + 0.5f);
    }
}
