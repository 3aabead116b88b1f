/*
 * Wraps the app's default SharedPreferences in a stateless singleton. Every call looks up the
 * preferences again from the given context, so any context of the app reaches the same store.
 */
package org.dralador.market.support.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences.
 */
public class PreferenceUtil {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    private static final PreferenceUtil DEFAULT = new PreferenceUtil();

    public static PreferenceUtil getDefault() {
        return DEFAULT;
    }

    public String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public void putString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background. A following get
        // therefore sees the value right away, and a disk write failure is not reported.
        preferences(context).edit().putString(key, value).apply();
    }

    public boolean getBooleanOrDefault(Context context, String key, boolean defaultValue) {
        // Throws ClassCastException if the key holds a value that is not a boolean.
        return preferences(context).getBoolean(key, defaultValue);
    }

    public void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
