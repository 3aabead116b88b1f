// Stand-in for Umeng's OnlineConfigAgent (its caller's name kept: a(ctx) updates the online
// parameters). There is no Umeng server here, so an update finds no new parameters; the agent
// notes when it last asked.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public void a(Context context) {
        context.getApplicationContext().getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE)
                .edit().putLong("last_update", System.currentTimeMillis()).apply();
    }
}
