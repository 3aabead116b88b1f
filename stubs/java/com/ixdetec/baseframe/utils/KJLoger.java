// Stand-in for BQMM's KJLoger: debug logging.
package com.ixdetec.baseframe.utils;

import android.util.Log;

public class KJLoger {

    public static void debug(String msg) {
        Log.d("BQMM", msg);
    }
}
