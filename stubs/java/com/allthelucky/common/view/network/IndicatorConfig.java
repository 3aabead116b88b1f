// Stand-in for allthelucky's IndicatorConfig: set up once by the app; the network indicator views
// load their images with Picasso in the context given here.
package com.allthelucky.common.view.network;

import android.content.Context;

public class IndicatorConfig {

    static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
