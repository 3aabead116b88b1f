/*
 * Shows intent-supplied HTML in a WebView under a title bar with a back button. onCreate builds
 * the views, takes the back listener from a WebPagePresenter, and attaches that presenter last.
 * The interface methods getHtmlContent, loadHtml and finishPage are the presenter's ways back into
 * the screen.
 */
package org.dralador.market.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IWebPagePresenter;
import org.dralador.market.ui.presenter.impl.WebPagePresenter;
import org.dralador.market.ui.utils.TitleViewSetter;

/**
 * Shows the HTML handed over in "html_content" under the title in "title".
 */
public class WebPageActivity extends BaseActivity implements IWebPageVIew {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        webView = (WebView) findViewById(R.id.webView);
        IWebPagePresenter<IWebPageVIew> presenter = new WebPagePresenter();
        // The back view is inflated without a parent; TitleViewSetter places it as the left view.
        View back = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        back.setOnClickListener(presenter.getBackClickListener());
        TitleViewSetter.of((ViewGroup) findViewById(R.id.title))
                .setLeftView(back)
                .setText(getIntent().getStringExtra("title"))
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color)
                .bind();
        // Attaching comes last so that any call back into loadHtml finds webView already set.
        presenter.attachView(this);
    }

    @Override
    public String getHtmlContent() {
        // Read from the intent on each call; null when the extra is absent.
        return getIntent().getStringExtra("html_content");
    }

    @Override
    public void loadHtml(String html) {
        // With a null base URL, relative links in the HTML have no site to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public void finishPage() {
        finish();
    }
}
