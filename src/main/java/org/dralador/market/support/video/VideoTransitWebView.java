/*
 * Loads a page and pulls out the src of the first video element inside the page's first iframe,
 * handing it once to a listener. When a page finishes, the client injects a javascript: URL that
 * calls back into the bridge registered as "js_method", then schedules run(), which injects the
 * same script once a second until a URL arrives or the retries run out. The bridge's showSource
 * runs on a WebView background thread, rewrites the URL's type parameter and posts it to the
 * handler, where urlReceived lets the listener fire just once. Detaching the view drops any
 * pending retry.
 */
package org.dralador.market.support.video;

import android.content.Context;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 加载页面并通过JavaScript提取其中的HTML5视频地址
 */
@SuppressWarnings("deprecation")
public class VideoTransitWebView extends WebView implements Runnable {

    /**
     * Drives extraction: every finished page starts a new polling chain, and all chains share
     * retriesLeft, so together they re-schedule at most ten times.
     */
    private WebViewClient client = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            // If the page has no iframe or video yet, the expression throws inside the page and
            // showSource is never called; the polling in run() covers that case.
            view.loadUrl("javascript:window.js_method.showSource(document.getElementsByTagName('iframe')[0].contentWindow.document.getElementsByTagName('video')[0].src);");
            handler.postDelayed(VideoTransitWebView.this, 1000);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handle, SslError error) {
            // 证书无效时不继续加载
            handle.cancel();
        }
    };

    /**
     * Two hours in milliseconds: 1000 * 60 * 60 * 2 = 7,200,000.
     */
    private final int timeoutMillis = 1000 * 60 * 60 * 2;// 2个小时
    private OnLoadUrlListener urlListener;
    /**
     * Written only on the handler's thread; once true, it blocks further listener calls and stops
     * the polling.
     */
    boolean urlReceived = false;
    /**
     * Counts re-schedules, not injections: runs happen at values 10 down to 0, so 11 timed
     * attempts follow the one from onPageFinished, about 11 seconds in all.
     */
    int retriesLeft = 10;

    public VideoTransitWebView(Context context) {
        super(context);
        initSettings(context);
    }

    public VideoTransitWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings(context);
    }

    public VideoTransitWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings(context);
    }

    public VideoTransitWebView(Context context, OnLoadUrlListener listener) {
        super(context);
        urlListener = listener;
        initSettings(context);
    }

    private void initSettings(Context context) {
        WebSettings ws = this.getSettings();
        ws.setJavaScriptEnabled(true);
        // 支持本地缓存
        ws.setDomStorageEnabled(true);
        // 阻止webview中图片显示
        ws.setBlockNetworkImage(true);
        // 确保HTML5本地存储生效
        ws.setAppCacheEnabled(true);
        // The cache lives in an app-private "cache" directory of the application context, so it
        // survives this view.
        String appCachePath = context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        ws.setAppCachePath(appCachePath);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 1024 * 1024 * 10 = 10,485,760 bytes.
        ws.setAppCacheMaxSize(1024 * 1024 * 10);
        ws.setAllowFileAccess(true);

        // 页面加载完成后提取视频地址,处理https异常
        this.setWebViewClient(client);

        // Every request from this view carries this fixed mobile user-agent string instead of the
        // WebView default.
        String appUserClient = "Mozilla/5.0 (iPhone; CPU iPhone OS 9_2_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Mobile/13D15";
        ws.setUserAgentString(appUserClient);
        // Both injected scripts call window.js_method, so this name must match them.
        this.addJavascriptInterface(new InJavaScriptLocalObj(), "js_method");
    }

    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the view.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (!urlReceived) {
                String url = (String) msg.obj;
                if (urlListener != null) {
                    urlListener.onUrlLoaded(url);
                    urlReceived = true;
                }
            }
        }
    };

    @Override
    public void run() {
        // Must stay identical to the script in onPageFinished.
        this.loadUrl("javascript:window.js_method.showSource(document.getElementsByTagName('iframe')[0].contentWindow.document.getElementsByTagName('video')[0].src);");
        if (retriesLeft > 0 && !urlReceived) {
            retriesLeft--;
            handler.postDelayed(this, 1000);
        }
    }

    final class InJavaScriptLocalObj {

        @JavascriptInterface
        public void showSource(String html5url) {
            if (!TextUtils.isEmpty(html5url) && html5url.startsWith("http://")) {
                // 统一转换为type=mp4
                if (html5url.contains("type=flv")) {
                    html5url = html5url.replace("type=flv", "type=mp4");
                } else if (html5url.contains("type=mp4")) {
                    // 已是mp4,无需处理
                } else if (html5url.contains("type=3gphd")) {
                    html5url = html5url.replace("type=3gphd", "type=mp4");
                } else {
                    // For example, a URL ending in ?id=3 becomes one ending in ?id=3&type=mp4.
                    html5url = html5url + "&type=mp4";
                }

                // Posting moves delivery off the JavaScript bridge thread and onto the handler's
                // thread.
                Message msg = new Message();
                msg.obj = html5url;
                handler.sendMessage(msg);
            }
        }

        @JavascriptInterface
        public void allHtml(String html) {

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(this);
    }

    public interface OnLoadUrlListener {
        void onUrlLoaded(String url);
    }

    /**
     * A URL that arrived while no listener was set is not kept, because urlReceived stays false
     * until a listener receives one.
     */
    public void setOnLoadUrlListener(OnLoadUrlListener listener) {
        urlListener = listener;
    }

}
