// Stand-in for Umeng social's UMSocialService (its caller's names kept: c() config, a(text) and
// a(media) set the share content, a(act, platform, UMAuthListener) signs in,
// a(act, platform, UMDataListener) reads the signed-in user, b(act, platform, SnsPostListener)
// shares). No platform app or server is here: a share to a platform whose handler was added
// (UMSsoHandler.i()) and not taken off the panel is posted (200), any other is cancelled (40000).
// A sign-in hands back the identity a test gave with setSignInIdentity, else it is cancelled.
// Answers come on the main thread.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

    private static final Map<SHARE_MEDIA, String[]> IDENTITIES = new HashMap<SHARE_MEDIA, String[]>();

    private String shareText;
    private UMediaObject shareMedia;
    private SinaShareContent sinaContent;

    /**
     * For tests: the account a sign-in on platform hands back (uid or openid, access token,
     * expires_in, nickname); null for uid removes it, so the sign-in is cancelled again.
     */
    public static synchronized void setSignInIdentity(SHARE_MEDIA platform, String uid, String accessToken,
                                                      String expiresIn, String nickname) {
        if (uid == null) {
            IDENTITIES.remove(platform);
        } else {
            IDENTITIES.put(platform, new String[]{uid, accessToken, expiresIn, nickname});
        }
    }

    private static synchronized String[] identity(SHARE_MEDIA platform) {
        return IDENTITIES.get(platform);
    }

    public SocializeConfig c() {
        return SocializeConfig.getInstance();
    }

    public void a(String text) {
        shareText = text;
    }

    public void a(UMediaObject media) {
        if (media instanceof SinaShareContent) {
            sinaContent = (SinaShareContent) media;
        } else {
            shareMedia = media;
        }
    }

    /**
     * The activity is ignored here because no platform app or login page is opened; the answer
     * comes only from setSignInIdentity.
     */
    public void a(Activity activity, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        final String[] id = identity(platform);
        post(new Runnable() {
            @Override
            public void run() {
                listener.b(platform);
                if (id == null) {
                    listener.a(platform);
                    return;
                }
                Bundle value = new Bundle();
                value.putString(platform == SHARE_MEDIA.SINA ? "uid" : "openid", id[0]);
                value.putString("access_token", id[1]);
                value.putString("expires_in", id[2]);
                listener.a(value, platform);
            }
        });
    }

    public void a(Activity activity, final SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        final String[] id = identity(platform);
        post(new Runnable() {
            @Override
            public void run() {
                listener.b();
                if (id == null) {
                    listener.a(40000, null);
                    return;
                }
                Map<String, Object> info = new HashMap<String, Object>();
                info.put(platform == SHARE_MEDIA.WEIXIN ? "nickname" : "screen_name", id[3]);
                info.put(platform == SHARE_MEDIA.SINA ? "uid" : "openid", id[0]);
                listener.a(200, info);
            }
        });
    }

    /**
     * The activity is ignored and nothing leaves the device; the result depends only on whether a
     * handler for the platform is still on the panel.
     */
    public void b(Activity activity, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        boolean sina = platform == SHARE_MEDIA.SINA && sinaContent != null;
        final SocializeEntity entity = new SocializeEntity(platform,
                sina ? sinaContent.text : shareText, sina ? sinaContent.image : shareMedia);
        final boolean posted = c().getHandler(platform) != null;
        post(new Runnable() {
            @Override
            public void run() {
                listener.a();
                listener.a(platform, posted ? 200 : 40000, entity);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
