/*
 * Hosts two ranking tabs in a FragmentTabHost beneath a title bar with a back button. onCreate
 * sets the layout, builds the title bar in checkNetwork, then sets up the tab host and adds a
 * SupportRankingFragment tab and a TagRankingFragment tab, opening on the latter. A later intent
 * delivered to this running activity can switch tabs by tag.
 */
package org.dralador.market.ui.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseFragmentActivity;
import org.dralador.market.ui.utils.RankingTabBuilder;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IRankingView;

public class RankingActivity extends BaseFragmentActivity implements IRankingView {

    @BindView(R.id.topBar)
    ViewGroup topBar;
    @BindView(R.id.navigator)
    FragmentTabHost navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        checkNetwork();
        initNavigator();
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than this activity, so callers get a context that
        // lives beyond this screen.
        return getApplicationContext();
    }

    private void checkNetwork() {
        // Builds the title bar: a back view that finishes the activity, plus the ranking title and
        // its colors.
        View mButtonBack = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        mButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TitleViewSetter.of(topBar)
                .setLeftView(mButtonBack)
                .setText(getString(R.string.ranking_title))
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color)
                .bind();
    }

    private void initNavigator() {
        // setup must run before any addTab; tab fragments are placed in the view with id
        // android.R.id.tabcontent.
        navigator.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        addTabs(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The show_tab value has to equal one of the tags set in addTabs, ranking_support or
        // ranking_tag.
        if (intent.hasExtra("show_tab")) {
            navigator.setCurrentTabByTag(intent.getStringExtra("show_tab"));
        }
    }

    private void addTabs(Bundle bundle) {
        // Clearing first means a repeated call rebuilds the two tabs instead of adding duplicates.
        navigator.clearAllTabs();
        View indicator = RankingTabBuilder.of(this)
                .setText(getString(R.string.support_ranking_title))
                .build();
        navigator.addTab(navigator.newTabSpec("ranking_support")
                        .setIndicator(indicator),
                SupportRankingFragment.class,
                null);

        indicator = RankingTabBuilder.of(this)
                .setText(getString(R.string.tag_ranking_title))
                .build();
        // Only this tab receives the bundle, and initNavigator passes null.
        navigator.addTab(navigator.newTabSpec("ranking_tag")
                        .setIndicator(indicator),
                TagRankingFragment.class,
                bundle);
        // 0 is LinearLayout.SHOW_DIVIDER_NONE, which removes the dividers between tab indicators.
        navigator.getTabWidget().setShowDividers(0);
        // Selected after both tabs exist, so the tag ranking tab shows first.
        navigator.setCurrentTabByTag("ranking_tag");
    }
}
