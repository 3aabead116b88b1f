// Stand-in for BQMM's SdkReporter: the SDK's name and version sent with API calls, and the
// events it reports (kept in this process; there is no BQMM server here).
package com.ixdetec.bqmmsdk.sdk;

import java.util.ArrayList;
import java.util.List;

public class SdkReporter {

    private static final List<String> EVENTS = new ArrayList<String>();

    public static String getSdkInfo() {
        return "bqmm-android/stand-in";
    }

    public static synchronized void reportEvent(String guid, String event) {
        EVENTS.add(guid + ":" + event);
    }
}
