// Stand-in for BQMM's SdkReporter: the SDK's name and version sent with API calls, and the
// events it reports, which are dropped (there is no BQMM server here).
package com.ixdetec.bqmmsdk.sdk;

public class SdkReporter {

    public static String getSdkInfo() {
        return "bqmm-android/stand-in";
    }

    public static void reportEvent(String guid, String event) {
    }
}
