/*
 * Contract for social sharing and third-party login, with the platforms a caller may request.
 * Implementations also take the host Activity's onActivityResult, so results returned to that
 * Activity can be handed on to their handlers.
 */
package org.dralador.market.support.share;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public interface IShare {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void share(Activity context, SHARE_MEDIA share_media, String title, String content, String targetUrl, UMImage image, ShareListener listener);

    void authorize(Activity context, Platform platform, AuthListener listener);

    public enum Platform{
        QQ,WEIXIN,SINA,PENGYOU,QQ_ZONE,MORE
    }
}
