/*
 * Fragment that shows a goods item's HTML detail in a web view, driven by a GoodsDetailPresenter
 * built from a parent goods presenter. setParentPresenter has to run before the view is created,
 * since onViewCreated passes that field to the new presenter. checkNetwork asks the presenter to
 * load the detail. The presenter delivers the markup through setGoodsDetail.
 */
package org.dralador.market.ui.view.impl;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseFragment;
import org.dralador.market.ui.presenter.IGoodsDetailPresenter;
import org.dralador.market.ui.presenter.IGoodsPresenter;
import org.dralador.market.ui.presenter.impl.GoodsDetailPresenter;
import org.dralador.market.ui.view.IGoodsDetailView;
import org.dralador.market.ui.view.impl.widget.draglayout.CustWebView;

public class GoodsDetailFragment extends BaseFragment implements IGoodsDetailView {

    @BindView(R.id.webView)
    CustWebView webView;

    private IGoodsDetailPresenter presenter;
    private IGoodsPresenter parentPresenter;

    /**
     * Appended after the detail markup. The CSS limits images to the page width with proportional
     * height, and the viewport meta allows user zoom up to 3x.
     */
    private static final String imageStyleHtml = " <style type='text/css'>img { max-width:100% ;height:auto;}</style>" +
            "<meta name='viewport' content='width=device-width,user-scalable=yes initial-scale=1.0, maximum-scale=3.0'>";

    public GoodsDetailFragment() {

    }

    public void setParentPresenter(IGoodsPresenter parentPresenter) {
        this.parentPresenter = parentPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is built here, not in the constructor, so it takes whatever
        // parentPresenter was set before the view was created.
        presenter = new GoodsDetailPresenter(parentPresenter);
        presenter.attachView(this);
        initWebView();
    }

    @Override
    public void setGoodsDetail(String data) {
        boolean hasLoaded = false;
        if (!hasLoaded)
            webView.loadDataWithBaseURL(null, data + imageStyleHtml, "text/html", "UTF-8", null);
    }

    private void initWebView() {
        final WebSettings settings = webView.getSettings();
        // Single-column layout and a wide viewport make the page lay out to the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        //自适应屏幕
        //将图片调整到适合webview的大小
        settings.setUseWideViewPort(true);
        webView.setBackgroundColor(Color.WHITE);
    }

    public void checkNetwork() {
        // presenter is only created in onViewCreated, so this call needs the view to exist first.
        presenter.loadGoodsDetail();
    }
}
