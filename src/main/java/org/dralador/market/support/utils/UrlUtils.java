/*
 * Joins relative shop paths onto a host and can append a thumbnail query, leaving absolute and
 * empty urls untouched.
 */
package org.dralador.market.support.utils;

import android.text.TextUtils;

public class UrlUtils {

    /**
     * Host the shop's relative image paths (goods_thumb, img_url, ...) are served from.
     */
    private static final String IMAGE_HOST = "http://www.market.example/";

    /**
     * A Qiniu thumbnail of at most 100x100, for small badges.
     */
    private static final String THUMB_SUFFIX = "?imageView2/2/w/100/h/100";

    public static String toAbsoluteUrl(String url) {
        // An empty or absolute url comes back unchanged.
        return buildUrl(IMAGE_HOST, url);
    }

    /**
     * An empty url gives "" so Uri.parse callers get an empty Uri, not a crash.
     */
    public static String toThumbUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return toAbsoluteUrl(url) + THUMB_SUFFIX;
    }

    /**
     * Puts host in front of a relative path; an absolute url (or an empty one) comes back as it is.
     */
    public static String buildUrl(String host, String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (host.endsWith("/") && path.startsWith("/")) {
            return host + path.substring(1);
        }
        if (!host.endsWith("/") && !path.startsWith("/")) {
            return host + "/" + path;
        }
        return host + path;
    }
}
