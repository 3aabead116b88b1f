// Stand-in for Umeng social's UMWXHandler (its caller's names kept: a(title) sets the title,
// d(true) makes it the WeChat moments handler): sign-in and share through WeChat, whose app is
// com.tencent.mm.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(context, SHARE_MEDIA.WEIXIN, 10086, "com.tencent.mm");
    }

    public void a(String title) {
        this.title = title;
    }

    public void d(boolean toCircle) {
        this.toCircle = toCircle;
    }

    @Override
    public SHARE_MEDIA getPlatform() {
        return toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
    }
}
