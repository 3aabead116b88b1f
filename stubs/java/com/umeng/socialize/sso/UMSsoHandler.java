// Stand-in for Umeng social's UMSsoHandler (its callers' names kept: d(url) sets the link a share
// points to, i() adds the handler to the SDK, e() tells whether the platform's app is installed,
// a(requestCode, resultCode, data) takes the platform app's answer).
package com.umeng.socialize.sso;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

    private final Context context;
    private final SHARE_MEDIA platform;
    private final int requestCode;
    private final String clientPackage;
    protected String targetUrl;
    protected String title;

    protected UMSsoHandler(Context context, SHARE_MEDIA platform, int requestCode, String clientPackage) {
        this.context = context;
        this.platform = platform;
        this.requestCode = requestCode;
        this.clientPackage = clientPackage;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void d(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void i() {
        SocializeConfig.getInstance().a(this);
    }

    public boolean e() {
        if (clientPackage == null) {
            return true;
        }
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The stand-in signs in without the platform's app, so no answer comes back this way. */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
