/*
 * Renders one row of an article page in a shape chosen by type: 0 shows an inner title block half
 * a screen width tall, 1 shows a WebView with the current article's HTML. bind empties the
 * container every time and inflates the chosen layout into it, so a recycled holder never keeps
 * its previous content. For type 1 the WebView gets a JavaScript bridge named WWTX backed by
 * ContentListener, whose callbacks are posted to a Handler.
 */
package org.dralador.market.ui.presenter.holder;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.regex.Matcher;

import org.dralador.market.R;
import org.dralador.market.support.utils.AssetsUtils;
import org.dralador.market.support.utils.DisplayUtil;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.presenter.adapter.NewsCubeContentAdapter;

public class NewsCubeInnerTitleHolder extends SimpleRecyclerViewHolder<String> {

    private final String TAG = "NewsCubeHolder";
    private NewsCubeContentAdapter.NewsCubeContentBinder binder;
    private WebView webView;

    public NewsCubeInnerTitleHolder(ViewGroup parent, NewsCubeContentAdapter.NewsCubeContentBinder binder) {
        super(parent, R.layout.item_news_cube_content);
        this.binder = binder;
    }

    @Override
    public void bind(String data, int type, int position) {
        LinearLayout container = (LinearLayout) itemView;
        container.removeAllViews();
        View contentRoot;
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        int screenWidth = DisplayUtil.getScreenWidth(getItemContext());
        int screenHeight = DisplayUtil.getScreenHeight(getItemContext());
        // Type 0 sets the height to half the screen width, e.g. 540 on a 1080-pixel-wide screen;
        // other types leave the current height untouched.
        switch (type) {
            case 0: // inner title
                contentRoot = LayoutInflater.from(getItemContext()).inflate(R.layout.item_news_cube, container, false);
                container.addView(contentRoot);
                Log.e(TAG, "bind TYPE_INNER_TITLE");
                lp.height = screenWidth / 2;
                break;
            case 1: // article content
                contentRoot = LayoutInflater.from(getItemContext()).inflate(R.layout.view_news_cube_content, container, false);
                container.addView(contentRoot);
                // initWebView must run after the content view is added, because it finds
                // contentView through itemView.
                initWebView();
                Log.e(TAG, "bind TYPE_CONTENT");
                break;
        }
        container.setLayoutParams(lp);
    }

    /**
     * Finds the WebView in the row and configures it. When the binder has an article, it loads
     * that article's content wrapped in the article.html asset; otherwise nothing is loaded.
     */
    private void initWebView() {
        webView = (WebView) itemView.findViewById(R.id.contentView);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);  // 让js可用
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // The bridge name must match the script run in onPageFinished below, which passes the
        // body's measured height to WWTX.resize once the page has loaded.
        webView.addJavascriptInterface(new ContentListener(), "WWTX");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.loadUrl("javascript:WWTX.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
                Log.e(TAG, "onPageFinished");
            }
        });

        if (binder.getArticle() != null) {
            String currentContentData = binder.getArticle().getArticle().getContent();
            try {
                String html = AssetsUtils.readAssetFile(getItemContext(), "article.html");
                // the article content is inserted literally, not as a regex replacement pattern
                html = html.replaceAll("(?is)(?<=<body>).*(?=</body>)", Matcher.quoteReplacement(currentContentData));
                // The base URL lets relative references in the page resolve against the app's
                // asset folder.
                webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created with the holder, so it posts to the constructing thread's looper;
     * JavascriptInterface methods are called on a different thread.
     */
    private Handler handler = new Handler();
    public class ContentListener {
        @JavascriptInterface
        public void onLinkClick(String url) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (url != null) {
                        if (url.startsWith("http://")) {
                        } else {
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void resize(final float height) {
            Log.e(TAG, "resize ");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "run ()");
                    if (webView != null) {
                    }
                }
            });
        }

        @JavascriptInterface
        public void onUrlClick(String url) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (url != null) {
                        if (url.startsWith("http://")) {
                        } else {
                        }
                    }
                }
            });
        }
    }
}
