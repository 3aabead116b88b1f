// Stand-in for BQMM's PreferenceUtils: writes a value into a named preferences file.
package com.ixdetec.baseframe.utils;

import android.content.Context;

public class PreferenceUtils {

    public static void write(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
