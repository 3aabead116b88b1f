/*
 * Implements IShare on the Umeng social SDK, with one service object for login and one for
 * sharing, each created on first use. authorize maps the requested Platform to a SHARE_MEDIA, sets
 * up that platform's handler and passes an auth listener to the login service. On success it
 * copies openid, access_token and expires_in out of the returned Bundle, then passes a data
 * listener to the same service, which adds a nickname before onComplete fires. share fills the
 * share service with content, image and per-platform handlers, then maps the response code onto
 * the ShareListener.
 */
package org.dralador.market.support.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.HashMap;
import java.util.Map;

import org.dralador.market.R;

public class UMShare implements IShare {


    private static final String SHARE_KEY = "com.umeng.share";
    private static final String LOGIN_KEY = "com.umeng.login";

    /**
     * Null until the first share() call; onActivityResult checks for null before using it.
     */
    private UMSocialService shareService;

    /**
     * Null until the first authorize() call; onActivityResult checks for null before using it.
     */
    private UMSocialService loginService;


    @Override
    public void authorize(Activity context, Platform platform,
                          final AuthListener listener) {

        // A null listener is rejected up front because every outcome, including an unsupported
        // platform, is reported only through it.
        if(listener == null){
            throw new RuntimeException("授权监听器不能为空");
        }

        if(loginService == null){
            loginService = UMServiceFactory.a(LOGIN_KEY);
        }

        SHARE_MEDIA mediaTemp;
        // WEIXIN and QQ stop early with their tips_*_not_install string when the handler's e()
        // check is false. SINA always goes ahead, and PENGYOU, QQ_ZONE and MORE are reported as
        // unsupported without any service call.
        switch (platform){
            case WEIXIN:
                mediaTemp = SHARE_MEDIA.WEIXIN;
                //微信授权
                UMWXHandler wxHandler = new UMWXHandler(context,"YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
                wxHandler.i();
                if(!wxHandler.e()){
                    listener.onError(platform, context.getString(R.string.tips_weixin_not_install));
                    return;
                }
                break;
            case QQ:
                mediaTemp = SHARE_MEDIA.QQ;
                //QQ授权
                UMQQSsoHandler qqsso = new UMQQSsoHandler(context, "YOUR_QQ_APP_ID",
                        "YOUR_QQ_APP_KEY");
                qqsso.i();
                if(!qqsso.e()){
                    listener.onError(platform,context.getString(R.string.tips_qq_not_install));
                    return;
                }
                break;
            case SINA:
                mediaTemp = SHARE_MEDIA.SINA;

                SinaSsoHandler sinasso = new SinaSsoHandler();
                loginService.c().a(sinasso);
                loginService.c().b("http://sns.whalecloud.com/sina2/callback");
                break;
            default:
                listener.onError(platform,"目前只支持QQ,微信和新浪微博登录");
                return;
        }
        // Copied into a final local so the anonymous listeners below can capture it.
        final SHARE_MEDIA share_media = mediaTemp;
        loginService.a(context, share_media, new SocializeListeners.UMAuthListener() {
            //在授权开始的回调方法
            @Override
            public void b(SHARE_MEDIA share_media) {
                listener.onStart(platform);
            }

            // Normalizes the Bundle into the same three keys for every platform. For SINA, uid
            // becomes openid, and access_secret is used as access_token only when access_token is
            // absent.
            @Override
            public void a(Bundle value, SHARE_MEDIA share_media) {
                // Final so the nested data listener can add the nickname to this same map before
                // handing it to the caller.
                final Map<String, Object> map = new HashMap<>();
                if(share_media == SHARE_MEDIA.QQ){
                    map.put("openid", value.get("openid"));
                    map.put("access_token", value.get("access_token"));
                    map.put("expires_in", value.get("expires_in"));
                }else if(share_media == SHARE_MEDIA.SINA){
                    map.put("openid",value.get("uid"));
                    if(value.containsKey("access_token")){
                        map.put("access_token", value.get("access_token"));
                    }else if(value.containsKey("access_secret")){
                        map.put("access_token", value.get("access_secret"));
                    }
                    map.put("expires_in", value.get("expires_in"));
                }else if(share_media == SHARE_MEDIA.WEIXIN){
                        map.put("openid", value.get("openid"));
                        map.put("access_token", value.get("access_token"));
                        map.put("expires_in", value.get("expires_in"));
                }

                // onComplete waits for this second listener's result, so the map the caller
                // receives also carries a nickname.
                loginService.a(context,share_media, new SocializeListeners.UMDataListener() {
                    @Override
                    public void b() {
                        // For WEIXIN only, this override also forwards to onStart.
                        if(SHARE_MEDIA.WEIXIN == share_media){
                            listener.onStart(platform);
                        }
                    }

                    @Override
                    public void a(int i, Map<String, Object> map1) {
                        // A null map is treated as failure. QQ and SINA take the nickname from
                        // screen_name, WEIXIN from nickname, and onComplete then receives the
                        // combined map.
                        if(map1!=null){
                            if(share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.SINA){
                                map.put("nickname", map1.get("screen_name"));
                            }else if(share_media == SHARE_MEDIA.WEIXIN){
                                map.put("nickname", map1.get("nickname"));
                            }
                            listener.onComplete(platform, map);
                        }else{
                            listener.onError(platform, "获取信息失败");
                        }

                    }
                });

            }

            // The exception is only logged, and the listener receives an empty error message.
            @Override
            public void a(SocializeException e, SHARE_MEDIA share_media) {
                Log.e("auth", e.toString());
                listener.onError(platform, "");
            }

            // The remaining one-argument override forwards to onCancel.
            @Override
            public void a(SHARE_MEDIA share_media) {
                listener.onCancel(platform);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each service that exists is asked for a handler matching requestCode and is skipped when
        // none comes back, so results for either flow are passed on.
        if(loginService!=null){
            UMSsoHandler loginHandler = loginService.c().a(requestCode);
            if (loginHandler != null) {
                loginHandler.a(requestCode,resultCode,data);
            }
        }
        if(shareService!=null){
            UMSsoHandler shareHandler = shareService.c().a(requestCode);
            if(shareHandler!=null){
                shareHandler.a(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void share(Activity context, SHARE_MEDIA share_media, String title,
                      String content, String targetUrl, UMImage image, final ShareListener listener) {

        // Created on the first share and reused by every later call.
        if(shareService == null){
            shareService= UMServiceFactory.a(SHARE_KEY);
        }

        shareService.a(content);
        shareService.a((UMediaObject) image);

        // Two WeChat handlers get the same title and link; the second differs only by the extra
        // d(true) call.
        UMWXHandler weixin = new UMWXHandler(context,"YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
        weixin.d(targetUrl);
        weixin.a(title);
        weixin.i();

        UMWXHandler weixinpyq = new UMWXHandler(context,"YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
        weixinpyq.d(true);
        weixinpyq.d(targetUrl);
        weixinpyq.a(title);
        weixinpyq.i();


        UMQQSsoHandler qq = new UMQQSsoHandler(context, "YOUR_QQ_APP_ID",
                "YOUR_QQ_APP_KEY");
        qq.b(title);
        qq.d(targetUrl);
        qq.i();


        QZoneSsoHandler qzoneSsoHandler = new QZoneSsoHandler(context,
                "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qzoneSsoHandler.d(targetUrl);
        qzoneSsoHandler.i();

        SinaSsoHandler sinaSsoHandler = new SinaSsoHandler();
        sinaSsoHandler.d(targetUrl);
        sinaSsoHandler.i();
        shareService.c().b("http://sns.whalecloud.com/sina2/callback");
        SinaShareContent sinaShareContent = new SinaShareContent();
        // The Sina text appends the link after a space, e.g. content "Nice" and link L give "Nice
        // L".
        sinaShareContent.d(content + " " + targetUrl);
        sinaShareContent.a(image);
        shareService.a(sinaShareContent);

        shareService.c().b(new SHARE_MEDIA[]{SHARE_MEDIA.TENCENT});

        shareService.b(context, share_media,
                new SocializeListeners.SnsPostListener() {
                    @Override
                    public void a(SHARE_MEDIA platform, int Code,
                                  SocializeEntity entity) {
                        Log.e("SHARE", "Share Complete()  "+Code);

                        // Code 200 maps to onSuccess and 40000 to onCancel; any other code becomes
                        // the generic failure message.
                        if (Code == 200) {
                            listener.onSuccess();
                        } else if (Code == 40000) {
                            listener.onCancel();
                        } else {
                            listener.onError("分享失败");
                        }

                    }

                    @Override
                    public void a() {
                        listener.onStart();
                        Log.e("SHARE", "Share Start()");
                    }
                });
    }
}
