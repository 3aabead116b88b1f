/*
 * Contract of the integral web screen. The presenter hands it the web clients and a JS interface,
 * then steers loading, the title bar, the offline state and the screens it opens.
 */
package org.dralador.market.ui.view;

import android.text.Spanned;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import org.dralador.market.ui.base.IView;
import org.dralador.market.ui.utils.jsi.IIntegralContentJSI;

public interface IIntegralBrowserView extends IView {

    void loadUrl(String url);

    void addJsInterface(IIntegralContentJSI jsListener);

    void stopRefreshing();

    void setTitleText(String text);

    void setWebViewClient(WebViewClient webViewClient);

    void setWebChromeClient(WebChromeClient webChromeClient);

    void showTopBar();

    void hideTopBar();

    /**
     * Sets both the text and the click handler of the title's right button in one call.
     */
    void setTitleRightButton(String text, View.OnClickListener listener);

    void goBack();

    void openLogin();

    void showShareDialog();

    void showNoNetworkError();

    void hideNoNetworkError();

    void openRanking();

    void showTipsDialog(Spanned text);
}
