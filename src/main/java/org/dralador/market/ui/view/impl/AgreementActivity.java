/*
 * Shows an agreement document: a title bar with a back button, and a web view of HTML text. The
 * presenter is created in onCreate and attached to this view. The title and content arrive later
 * through setAgreementTitle and setAgreementContent.
 */
package org.dralador.market.ui.view.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IAgreementPresenter;
import org.dralador.market.ui.presenter.impl.AgreementPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IAgreementView;

public class AgreementActivity extends BaseActivity implements View.OnClickListener, IAgreementView {
    @BindView(R.id.agreementWeb)
    WebView agreementWeb;
    @BindView(R.id.topBar)
    ViewGroup topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        initTitleBar();
        IAgreementPresenter<IAgreementView> presenter = new AgreementPresenter();
        presenter.attachView(this);
    }

    private void initTitleBar() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        view.setOnClickListener(this);
        // No text is set here; setAgreementTitle fills in the title later.
        TitleViewSetter.of(topBar).setLeftView(view).setTextColor(
                R.color.common_top_title_text_color
        ).setBackgroundResId(R.color.common_title_bg_color
        ).bind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topLeftView:
                finish();
                break;
        }
    }

    @Override
    public void setAgreementTitle(String title) {
        // Only the text is set on this pass over the same top bar.
        TitleViewSetter.of(topBar).setText(title).bind();
    }

    @Override
    public void setAgreementContent(String content) {
        // The content is loaded as UTF-8 HTML with the app's assets folder as base URL, so
        // relative links and images in it resolve to files under assets.
        agreementWeb.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
    }

}
