/*
 * Shows a fixed article on the aftermarket screen: a title and two paragraphs, all taken from
 * string resources. The presenter is created and attached before the title bar is built, because
 * the back view's click listener comes from the presenter. The presenter closes the screen through
 * finishAftermarket.
 */
package org.dralador.market.ui.view.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IAftermarketPresenter;
import org.dralador.market.ui.presenter.impl.AftermarketPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IAftermarketView;

public class AftermarketActivity extends BaseActivity implements IAftermarketView {
    private IAftermarketPresenter presenter;
    @BindView(R.id.articleContent)
    TextView articleContent;
    @BindView(R.id.articleContent2)
    TextView articleContent2;
    @BindView(R.id.articleTitle)
    TextView articleTitle;
    @BindView(R.id.titleView)
    ViewGroup titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aftermarket);
        // This must come before initTitleBar, which asks this presenter for the back click
        // listener. With the order swapped, that call would hit a null presenter.
        presenter = new AftermarketPresenter();
        presenter.attachView(this);
        initTitleBar();
        initArticles();
    }

    private void initTitleBar() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        view.setOnClickListener(presenter.getBackClickListener());
        TitleViewSetter.of(titleView
        ).setLeftView(view
        ).setBackgroundResId(R.color.goods_title_bg_color
        ).setText(getString(R.string.aftermarket_title)
        ).setTextColor(R.color.goods_list_title_text_color
        ).bind();
    }

    private void initArticles() {
        // The article title uses the same string as the title bar.
        articleTitle.setText(R.string.aftermarket_title);
        articleContent.setText(R.string.aftermarket_content);
        articleContent2.setText(R.string.aftermarket_content_2);
    }

    @Override
    public void finishAftermarket() {
        finish();
    }
}
