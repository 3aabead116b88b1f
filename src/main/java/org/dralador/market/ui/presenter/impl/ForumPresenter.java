/*
 * Backs a forum screen that shows an index grid of tabs next to a web view. reloadForum fetches
 * the forum index page as raw HTML and stores it. The count getters then scrape numbers from that
 * HTML with regular expressions, giving "0" until a page is loaded or when a pattern finds no
 * match. Tab names, URLs, colors and board names come from parallel arrays in Const that are read
 * with the same position. Tab and auction clicks load a page in the web view and hide the index.
 */
package org.dralador.market.ui.presenter.impl;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lanveza.data.request.RequestCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dralador.market.ui.Const;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.request.ForumIndexRequestBuilder;
import org.dralador.market.ui.presenter.IForumPresenter;
import org.dralador.market.ui.presenter.adapter.ForumIndexAdapter;
import org.dralador.market.ui.view.IForumView;

public class ForumPresenter extends Presenter<IForumView> implements IForumPresenter<IForumView> {


    private static final String logTag = "ForumPresenter";
    private ForumIndexAdapter adapter;
    /**
     * Raw HTML of the last successful index response. It is null until reloadForum succeeds, and
     * every count getter reads it.
     */
    private String html;

    @Override
    public void attachView(IForumView view) {
        super.attachView(view);
        // attachView must run before getForumIndexAdapter or getSpanSizeLookup, because both use
        // this adapter.
        adapter = new ForumIndexAdapter(this);
    }

    @Override
    public ForumWebViewClient getWebViewClient() {
        // Each call builds a new client. Both clients are inner classes, so they can reach this
        // presenter's state.
        return new ForumWebViewClient();
    }

    @Override
    public ForumWebChromeClient getWebChromeClient() {
        return new ForumWebChromeClient();
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attachedView.finishPage();
            }
        };
    }

    @Override
    public View.OnClickListener getNavClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                // The clicked view's id is passed on unchanged, and the view decides which action
                // it stands for.
                attachedView.performForumAction(id);

            }
        };
    }

    @Override
    public String getTodayPostCount() {
        // Captures the digit run between the label and the next pipe span. For example, HTML
        // containing 今日42<span class="pipe"> yields "42".
        String pattern = "今日([0-9]*)<span class=\"pipe\">";
        return extractCount(pattern);
    }

    @Override
    public String getMemberCount() {
        // Same scheme as the daily count, but anchored on the closing span that comes before the
        // label.
        String pattern = "</span>会员([0-9]*)<span class=\"pipe\">";
        return extractCount(pattern);
    }

    @Override
    public String getOnlineCount() {
        String pattern = "</span>在线([0-9]*)</div>";
        return extractCount(pattern);
    }

    @Override
    public View.OnClickListener getAuctionClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attachedView.loadForumUrl("http://bbs.shop.example/forum.php?gid=260&mobile=1");
                // Hiding the index lets the web view show the loaded board.
                attachedView.setForumIndexVisible(false);
            }
        };
    }

    @Override
    public ForumIndexAdapter getForumIndexAdapter() {
        return adapter;
    }

    @Override
    public int getSpanCount() {
        // One grid column per tab name, so FORUM_TAB_NAMES, FORUM_TAB_URLS, FORUM_TAB_COLORS and
        // FORUM_CLASS_NAMES must line up position by position.
        return Const.FORUM_TAB_NAMES.length;
    }

    @Override
    public View.OnClickListener getTabClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is fixed when the listener is made, and the URL is looked up at click
                // time.
                attachedView.loadForumUrl(Const.FORUM_TAB_URLS[position]);
                attachedView.setForumIndexVisible(false);
            }
        };
    }

    @Override
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return adapter.createSpanSizeLookup();
    }

    @Override
    public String getTabName(int position) {
        return Const.FORUM_TAB_NAMES[position];
    }

    @Override
    public String getTabUrl(int position) {
        return Const.FORUM_TAB_URLS[position];
    }

    @Override
    public int getTabColor(int position) {
        return Const.FORUM_TAB_COLORS[position];
    }

    @Override
    public String getTabSubtitle(int position) {
        // The subtitle is the bracketed count scraped for the board name at this position.
        String id = Const.FORUM_CLASS_NAMES[position];
        return getClassCount(id);
    }

    @Override
    public void reloadForum() {
        new ForumIndexRequestBuilder()
                .build()
                .execute(String.class, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String s, String s2, String s3, boolean b) {
                        Log.e(logTag, s);
                        // Even an empty body is stored, but only non-empty HTML triggers a redraw.
                        // Errors leave the previous html in place.
                        ForumPresenter.this.html = s;
                        if (!TextUtils.isEmpty(html)) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception e, String s, boolean b) {

                    }
                });
    }

    // Returns the first captured number of the pattern in the loaded forum page, or "0"
    private String extractCount(String pattern) {
        String str;
        // Null and empty html both give "0" without running the pattern.
        if (TextUtils.isEmpty(html)) {
            str = "0";
        } else {

            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(html);
            if (m.find()) {
                // group(1) is the digit run. Because [0-9]* allows zero digits, a match with no
                // digits returns an empty string rather than "0".
                str = m.group(1);
            } else {
                str = "0";
            }
        }
        return str;
    }

    // Returns the count shown in brackets after the given board name in the loaded forum page, or "0"
    private String getClassCount(String id) {
        String pattern;
        String str;
        if (TextUtils.isEmpty(html)) {
            str = "0";
        } else {
            // The board name is inserted into the regex as it is, so any regex metacharacters in
            // it take effect. For example, board "Trade" matches >Trade</a> <font
            // class="xg1">(15)</font> and yields "15".
            pattern = String.format(">%s</a> <font class=\"xg1\">\\(([0-9]*)\\)</font>", id);
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(html);
            if (m.find()) {
                str = m.group(1);
            } else {
                str = "0";
            }
        }
        return str;
    }

    public class ForumWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The clicked URL is loaded in this same web view.
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public class ForumWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Passes each progress value, 0 to 100 under the WebChromeClient contract, on to the
            // view.
            attachedView.setForumProgress(newProgress);
        }
    }
}
