/*
 * Shows an about screen with a title bar holding a back button, and a WebView that renders the
 * bundled about.htm page with the app's version text filled in. onCreate sets the layout, builds
 * the title bar, then loads the page, and onClick closes the screen from the back view.
 */
package org.dralador.market.ui.view.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.support.utils.AssetsUtils;
import org.dralador.market.support.utils.PackageUtils;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.utils.TitleViewSetter;

public class AboutMeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.topBar)
    ViewGroup topBar;
    @BindView(R.id.infoWeb)
    WebView infoWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        initTitleBar();

        // The version string resource serves as a format string, with the package version name as
        // its argument.
        String infoStr = String.format(getString(R.string.version), PackageUtils.getVersionName(this));
        infoWeb.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        try {
            // String.replace substitutes every %version% marker in the page, not only the first.
            String data = AssetsUtils.readAssetFile(this, "about.htm").replace("%version%", infoStr);
            // With the assets folder as base URL, relative links and images in the page resolve
            // against the app's bundled assets.
            infoWeb.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTitleBar() {
        // Inflated without a parent, since TitleViewSetter places it in the bar.
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(this);

        TitleViewSetter.of(topBar)
                .setLeftView(leftView)
                .setText(getString(R.string.about_me_title))
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color)
                .bind();
    }

    @Override
    public void onClick(View v) {
        // Only a click on a view with id topLeftView ends the activity, and any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.topLeftView:
                finish();
                break;
        }
    }
}
