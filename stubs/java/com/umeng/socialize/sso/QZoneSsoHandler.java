// Stand-in for Umeng social's QZoneSsoHandler: share to QQ Zone, through the QQ app.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneSsoHandler extends UMSsoHandler {

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        super(activity, SHARE_MEDIA.QZONE, 5657, "com.tencent.mobileqq");
    }
}
