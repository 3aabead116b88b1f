// Stand-in for Umeng social's SinaSsoHandler: sign-in and share through Sina Weibo, which works
// from the web as well, so no app is needed.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaSsoHandler extends UMSsoHandler {

    public SinaSsoHandler() {
        super(null, SHARE_MEDIA.SINA, 5659, null);
    }
}
