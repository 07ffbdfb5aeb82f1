package com.zenvavik.app.utils;

import android.content.Context;

import com.hyphenate.chat.EMClient;

/**
 * Sets up the chat client once for the whole app.
 */
public class IMHelper {
    private static IMHelper instance;

    public static synchronized IMHelper getInstance() {
        if (instance == null) {
            instance = new IMHelper();
        }
        return instance;
    }

    public void init(Context context) {
        EMClient.getInstance().init(context);
    }
}
