// Stand-in for Umeng push's UmengRegistrar: this device's push registration id, made once and kept.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UmengRegistrar {

    /**
     * The id is a random UUID made on the device here, whereas the real registrar returns the
     * token that the Umeng push service assigns.
     */
    public static String getRegistrationId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
