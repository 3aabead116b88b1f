// Stand-in for Umeng social's UMServiceFactory (its caller's name kept: a(key) gets the service
// kept under key).
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {

    private static final Map<String, UMSocialService> SERVICES = new HashMap<String, UMSocialService>();

    public static synchronized UMSocialService a(String key) {
        UMSocialService service = SERVICES.get(key);
        if (service == null) {
            service = new UMSocialService();
            SERVICES.put(key, service);
        }
        return service;
    }
}
