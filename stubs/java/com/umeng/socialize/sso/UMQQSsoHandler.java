// Stand-in for Umeng social's UMQQSsoHandler (its caller's name kept: b(title) sets the title):
// sign-in and share through QQ, whose app is com.tencent.mobileqq.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(activity, SHARE_MEDIA.QQ, 5658, "com.tencent.mobileqq");
    }

    public void b(String title) {
        this.title = title;
    }
}
