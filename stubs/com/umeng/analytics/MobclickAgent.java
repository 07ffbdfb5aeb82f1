/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent: nothing is collected or sent; with debug
 * mode on, each call is written to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void openActivityDurationTrack(boolean open) {
        log("activity duration track " + open);
    }

    public static void onPageStart(String pageName) {
        log("page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        log("page end " + pageName);
    }

    public static void onResume(Context context) {
        log("session resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("session pause " + context.getClass().getSimpleName());
    }

    private static void log(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }
}
