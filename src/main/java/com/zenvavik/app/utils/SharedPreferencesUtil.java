package com.zenvavik.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the one preferences file of the app, named in init.
 */
public class SharedPreferencesUtil {

    private static SharedPreferencesUtil instance;

    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void init(Context context, String name) {
        instance = new SharedPreferencesUtil(context, name);
    }

    public static SharedPreferencesUtil getInstance() {
        return instance;
    }

    /**
     * Nothing is written until commit is called on the returned editor.
     */
    public SharedPreferences.Editor put(String key, String value) {
        return sp.edit().putString(key, value);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
