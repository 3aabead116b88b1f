/*
 * Shows a collections screen: a title bar with a back view, and a FragmentTabHost holding four
 * tabs, each backed by its own fragment class. onCreate sets the layout, builds the title bar,
 * then sets up the tab host before any tab is added. A later intent carrying show_tab switches to
 * the tab whose tag it names.
 */
package org.dralador.market.ui.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseFragmentActivity;
import org.dralador.market.ui.utils.CollectTabBuilder;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.ICollectView;

public class CollectActivity extends BaseFragmentActivity implements ICollectView {
    @BindView(R.id.navigator)
    FragmentTabHost navigator;

    @BindView(R.id.topBar)
    ViewGroup topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        checkNetwork();
        initTabHost();
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than this activity.
        return getApplicationContext();
    }

    /**
     * Only builds the title bar, whose back view finishes the activity; no network call is made
     * here.
     */
    private void checkNetwork() {
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TitleViewSetter.of(topBar).setLeftView(leftView).setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color)
                .setText(getString(R.string.personal_collect)).bind();
    }

    private void initTabHost() {
        // Fragments are placed in the container with id android.R.id.tabcontent through the
        // support fragment manager.
        navigator.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        // Passes null, so every tab's fragment gets null arguments.
        addTabs(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying the extra changes the tab; otherwise the current tab stays.
        if(intent.hasExtra("show_tab")) {
            navigator.setCurrentTabByTag(intent.getStringExtra("show_tab"));
        }
    }

    private void addTabs(Bundle arg) {
        // Clearing first means a repeat call rebuilds the four tabs instead of adding duplicates.
        navigator.clearAllTabs();
        // add goods collect tab.
        View tab1 = CollectTabBuilder.of(this).setText(getString(R.string.goods_collect_title)).build();
        // The goods tab always gets null arguments, while the other three get arg.
        navigator.addTab(navigator.newTabSpec("goods_collect").setIndicator(tab1), GoodsCollectFragment.class, null);

        // add store collect tab.
        View tab2 = CollectTabBuilder.of(this).setText(getString(R.string.supplier_follow_title)).build();
        navigator.addTab(navigator.newTabSpec("store_collect").setIndicator(tab2), SupplierCollectFragment.class, arg);

        // add article collect tab.
        View tab3 = CollectTabBuilder.of(this).setText(getString(R.string.article_collect_title)).build();
        navigator.addTab(navigator.newTabSpec("article_collect").setIndicator(tab3), ArticleCollectFragment.class, arg);

        // add show off collect tab.
        final View tab4 = CollectTabBuilder.of(this).setText(getString(R.string.show_off_collect_title)).build();
        navigator.addTab(navigator.newTabSpec("show_off_collect").setIndicator(tab4), ShowOffCollectFragment.class, arg);

        // Turns off the dividers between tab indicators.
        navigator.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        // Each build of the tabs starts on the goods tab.
        navigator.setCurrentTabByTag("goods_collect");
    }
}
