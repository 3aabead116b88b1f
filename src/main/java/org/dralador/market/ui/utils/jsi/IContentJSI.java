/*
 * Lets page JavaScript report a tapped image or video by passing its URL.
 */
package org.dralador.market.ui.utils.jsi;

import android.webkit.JavascriptInterface;

public interface IContentJSI {

    @JavascriptInterface
    void onImgClick(String url);

    @JavascriptInterface
    void onVideoClick(String url);
}
