/*
 * Reads and writes single int and boolean settings by string key in the app's default shared
 * preferences; the context only locates the preference file.
 */
package com.app.core.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's stored settings. A key never saved reads 0 or false.
 */
public class PrefsHelper {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getInteger(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static void saveInteger(String key, int value, Context context) {
        // apply() writes to disk in the background but updates the in-memory values at once, so a
        // read right after sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, Context context) {
        return prefs(context).getBoolean(key, false);
    }

    public static void saveBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
