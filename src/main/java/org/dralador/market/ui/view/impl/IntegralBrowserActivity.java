/*
 * Hosts a web page in a custom WebView and lets an IntegralBrowserPresenter drive it through the
 * IIntegralBrowserView methods: loading URLs, installing web and chrome clients and a JavaScript
 * bridge, setting the title and its right button, and showing share, tips and network-error views.
 * onCreate builds the title bar and the web view before attaching the presenter, and onResume asks
 * the presenter to refresh the page each time the activity comes to the front. The back key, both
 * back buttons and closing the share dialog all go through goBack, which walks the web history
 * before closing the activity. onDestroy tears the web view down and sets webView to null, which
 * the null-checked methods then skip.
 */
package org.dralador.market.ui.view.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import org.dralador.market.R;
import org.dralador.market.support.share.IShare;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IIntegralBrowserPresenter;
import org.dralador.market.ui.presenter.impl.IntegralBrowserPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.utils.jsi.IIntegralContentJSI;
import org.dralador.market.ui.view.IIntegralBrowserView;
import org.dralador.market.ui.view.impl.widget.InkDrawable;
import org.dralador.market.ui.view.impl.widget.IntegralWebView;
import org.dralador.market.ui.view.impl.widget.ShareDialog;

public class IntegralBrowserActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener, IIntegralBrowserView {

    @BindView(R.id.topBar)
    ViewGroup topBar;

    @BindView(R.id.webContainer)
    FrameLayout webContainer;

    @BindView(R.id.refreshLayout)
    PullRefreshLayout refreshLayout;

    @BindView(R.id.backBtn)
    View backBtn;

    @BindView(R.id.noNetworkErrorView)
    View noNetworkErrorView;

    IIntegralBrowserPresenter presenter;
    IntegralWebView webView;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshDrawable(new InkDrawable(this, refreshLayout));

        initTitleBar();
        initWebView();

        // The presenter is attached only after the web view exists, so calls it makes while
        // attaching reach a live webView.
        presenter = new IntegralBrowserPresenter();
        presenter.attachView(this);
    }

    private void initTitleBar() {
        // Inflated without a parent so it can be handed to TitleViewSetter. This view and backBtn
        // share the same goBack behaviour, and hideTopBar shows backBtn in place of the bar.
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        // titleView serves as the bar's right-hand button, which setTitleRightButton later fills
        // in or hides.
        titleView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_top_right_btn, null, false);
        TitleViewSetter
                .of(topBar)
                .setLeftView(leftView)
                .setRightView(titleView)
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color)
                .bind();

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void initWebView() {
        webView = new IntegralWebView(this);
        // Index 0 puts the web view first in the container's drawing order, beneath any children
        // already there.
        webContainer.addView(webView, 0);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for page scripts to reach the bridge added in addJsInterface.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);// 设置webview推荐使用的窗口
        settings.setLoadWithOverviewMode(true);// 设置webview加载的页面的模式
        settings.setAllowFileAccess(true);// 设置webview可以访问文件

        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);// 设置webview推荐使用的窗口
        settings.setLoadWithOverviewMode(true);// 设置webview加载的页面的模式
        // 8 * 1024 * 1024 is 8,388,608 bytes of application cache.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);// 缓存最多可以有8M
        // The cache lives in the app's private directory named cache, which getDir creates when it
        // is missing.
        String appCacheDir = this.getApplicationContext()
                .getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(appCacheDir); // 设置缓存路径
        settings.setAppCacheEnabled(true);// 开启缓存功能
        // LOAD_DEFAULT serves cached content while it is valid and fetches from the network
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    @Override
    public void onRefresh() {
        // Does nothing once onDestroy has released the web view. Otherwise the current page
        // reloads and the presenter's page error is cleared.
        if (webView != null) {
            webView.reload();
            presenter.clearPageError();
        }
    }

    @Override
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void addJsInterface(IIntegralContentJSI jsListener) {
        if (webView != null) {
            // Page scripts see the listener as a global object named WWTX, and only on pages
            // loaded after this call.
            webView.addJavascriptInterface(jsListener, "WWTX");
        }
    }

    @Override
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void setTitleText(String text) {
        TitleViewSetter
                .of(topBar)
                .setText(text)
                .bind();
    }

    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        webView.setWebViewClient(webViewClient);
    }

    @Override
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        webView.setWebChromeClient(webChromeClient);
    }

    @Override
    public void showTopBar() {
        // After either call, exactly one of the top bar and backBtn is visible, so a way back
        // stays on screen.
        topBar.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.GONE);
    }

    @Override
    public void hideTopBar() {
        topBar.setVisibility(View.GONE);
        backBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed here and routed to goBack, while other keys keep their
        // default handling.
        boolean handled = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBack();
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }

        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the presenter
        // must already be attached.
        presenter.refreshPage();
    }

    @Override
    public void setTitleRightButton(String text, View.OnClickListener listener) {
        // A null or empty text hides the button. Its previous listener stays set, but a GONE view
        // receives no clicks.
        if (TextUtils.isEmpty(text)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
            titleView.setOnClickListener(listener);
        }

    }

    @Override
    public void goBack() {
        // Steps back through the page history first, and closes the activity only when there is no
        // history or the web view has been released.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        releaseWebView();

        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /**
     * Detaches the web view from the container, then clears its history and both memory and disk
     * cache. It then loads a blank page so the old content stops, frees memory and destroys the
     * view. Nulling the field makes later loadUrl, onRefresh and addJsInterface calls no-ops and
     * makes goBack simply finish.
     */
    private void releaseWebView() {
        webContainer.removeAllViews();
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.freeMemory();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Uses request code 0, and the result reaches the presenter through onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, is forwarded to the presenter unchanged.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the dialog now shown, so a new one can replace it and onDestroy can dismiss it.
     */
    private ShareDialog shareDialog;
    @Override
    public void showShareDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }


        // Only one share dialog exists at a time, so the old one is dismissed and dropped before a
        // new one is shown.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }

        shareDialog = DialogUtils.showShareDialog(getActivity(), new ShareDialog.OnShareClickListener() {
            @Override
            public void onShare(IShare.Platform platform) {
                presenter.shareIntegralPage(platform);
                // Dismissing after a share fires the dismiss listener below, so sharing also
                // navigates back.
                shareDialog.dismiss();
            }
        });
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal, whether after a share or by cancelling, goes back one page or
                // closes the activity.
                goBack();
            }
        });
    }

    @Override
    public void showNoNetworkError() {
        noNetworkErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoNetworkError() {
        noNetworkErrorView.setVisibility(View.GONE);
    }

    @Override
    public void openRanking() {
        startActivity(new Intent(getActivity(), RankingActivity.class));
    }

    @Override
    public void showTipsDialog(Spanned text) {
        if (isFinishing()) {
            return;
        }

        // The dialog's button only closes the dialog.
        DialogUtils.showSpannedTipsDialog(this, getString(R.string.warm_tips), text, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
