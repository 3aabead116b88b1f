/*
 * News category page contract for INewsCatSubView views. It loads a given page or more, switches
 * banner visibility, and exposes sub-item and banner adapters, scroll and refresh listeners, the
 * ArticleList and ArticleHomeItem list, and article, item and retry listeners. It also saves state
 * to a Bundle.
 */
package org.dralador.market.ui.presenter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import java.util.List;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.model.bean.ArticleHomeItem;
import org.dralador.market.ui.model.bean.ArticleList;
import org.dralador.market.ui.presenter.adapter.NewsBannerAdapter;
import org.dralador.market.ui.presenter.adapter.NewsSubItemAdapter;
import org.dralador.market.ui.view.INewsCatSubView;

public interface INewsCatSubPresenter<T extends INewsCatSubView> extends IPresenter<T> {

    /**
     * Takes an explicit page number, while loadMore takes none. isLoading reports whether a load
     * is in progress.
     */
    void loadPage(int page);

    void setBannerVisible(boolean visible);

    NewsSubItemAdapter getSubItemAdapter();

    NewsBannerAdapter getBannerAdapter();

    RecyclerView.OnScrollListener getScrollListener();

    PullRefreshLayout.OnRefreshListener getRefreshListener();

    /**
     * getArticleClickListener and getItemClickListener both take an index.
     */
    View.OnClickListener getArticleClickListener(int index);

    View.OnClickListener getRetryClickListener();

    boolean isLoading();

    void loadMore();

    List<ArticleHomeItem> getArticleItems();

    View.OnClickListener getItemClickListener(int index);

    ArticleList getArticleList();

    /**
     * saveState writes into the outgoing Bundle, and restoreState reads back from the saved one.
     */
    void saveState(Bundle outState);

    void restoreState(Bundle savedInstanceState);
}
