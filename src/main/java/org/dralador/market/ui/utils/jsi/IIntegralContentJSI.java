/*
 * Declares the calls page JavaScript can make into the hosting screen: share an invite, show or
 * hide navigation, set the title, show an alert, go back, log in or jump to a ranking list. Each
 * method carries @JavascriptInterface, which makes it visible to script in a WebView.
 */
package org.dralador.market.ui.utils.jsi;

import android.webkit.JavascriptInterface;

public interface IIntegralContentJSI {

    @JavascriptInterface
    void shareInvite(String shareTitle, String shareContent);

    @JavascriptInterface
    void hideNav();

    @JavascriptInterface
    void showNav();

    @JavascriptInterface
    void jumpRanklist();

    @JavascriptInterface
    void showAlert(String msg);

    @JavascriptInterface
    void setTitle(String title);

    @JavascriptInterface
    void goBack();

    @JavascriptInterface
    void login();
}
