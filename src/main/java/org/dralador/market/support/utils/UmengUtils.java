/*
 * Sends click events to Umeng's MobclickAgent under fixed event ids, with the link or id as each
 * event's value. It also checks whether the WeChat package is installed.
 */
package org.dralador.market.support.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.analytics.MobclickAgent;

/**
 * Umeng analytics events and the WeChat check the Umeng share and pay paths need.
 */
public class UmengUtils {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    public static void onEvent(Context context, String eventId, String link) {
        // The third argument is the event's label, so counts for one event id can be split by
        // link.
        MobclickAgent.onEvent(context, eventId, link);
    }

    public static void onAdsClick(Context context, String link) {
        // Each helper only chooses the event id and passes its value through unchanged.
        onEvent(context, "ads_click", link);
    }

    public static void onGoodsClick(Context context, String goodsId) {
        onEvent(context, "goods_click", goodsId);
    }

    public static void onArticleClick(Context context, String articleId) {
        onEvent(context, "article_click", articleId);
    }

    /**
     * True when the WeChat app is installed.
     */
    public static boolean isWeixinAvailable(Activity activity) {
        try {
            // getPackageInfo throws NameNotFoundException when the package isn't installed; flags
            // 0 fetches only basic info.
            activity.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Nothing here opens a dialog of its own, so leaving the screen has none to close.
     */
    public static void dismissDialog() {
    }
}
