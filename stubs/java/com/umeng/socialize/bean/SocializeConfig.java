// Stand-in for Umeng social's SocializeConfig (its callers' names kept: a(handler) adds an SSO
// handler, a(requestCode) finds one, b(url) sets the Sina callback, b(platforms) takes platforms
// off the share panel). One config for the whole process, as the SDK keeps it.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class SocializeConfig {

    private static final SocializeConfig INSTANCE = new SocializeConfig();

    private final Map<SHARE_MEDIA, UMSsoHandler> handlers = new LinkedHashMap<SHARE_MEDIA, UMSsoHandler>();
    private final Set<SHARE_MEDIA> removed = new HashSet<SHARE_MEDIA>();
    private String sinaCallbackUrl;

    public static SocializeConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void a(UMSsoHandler handler) {
        handlers.put(handler.getPlatform(), handler);
    }

    public synchronized UMSsoHandler a(int requestCode) {
        for (UMSsoHandler handler : handlers.values()) {
            if (handler.getRequestCode() == requestCode) {
                return handler;
            }
        }
        return null;
    }

    public synchronized void b(String sinaCallbackUrl) {
        this.sinaCallbackUrl = sinaCallbackUrl;
    }

    public synchronized void b(SHARE_MEDIA[] platforms) {
        removed.addAll(Arrays.asList(platforms));
    }

    /** The handler of a platform still on the panel, or null. */
    public synchronized UMSsoHandler getHandler(SHARE_MEDIA platform) {
        return removed.contains(platform) ? null : handlers.get(platform);
    }
}
