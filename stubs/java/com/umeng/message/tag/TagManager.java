// Stand-in for Umeng push's TagManager (its callers' names kept: a(ctx) gets it, a(tags) adds
// tags): the tags this device is registered under, kept in preferences.
package com.umeng.message.tag;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TagManager {

    private final SharedPreferences prefs;

    private TagManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static TagManager a(Context context) {
        return new TagManager(context);
    }

    /**
     * Tags are only merged into local preferences here; the real manager sends them to the Umeng
     * push service.
     */
    public void a(String... tags) {
        Set<String> all = new HashSet<String>(prefs.getStringSet("tags", new HashSet<String>()));
        all.addAll(Arrays.asList(tags));
        prefs.edit().putStringSet("tags", all).apply();
    }
}
