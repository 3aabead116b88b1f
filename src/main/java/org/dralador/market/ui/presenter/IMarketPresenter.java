/*
 * Market home contract for IMarketView views. It loads the home data and further pages, and
 * exposes them as a HomeIndex, banner URLs, indicator and floor views, and a goods list. It
 * supplies a MarketAdapter, scroll, refresh and banner listeners, and click listeners for entry,
 * stores, search, scroll-to-top, ads and goods. isNoMoreData reports the paging state.
 */
package org.dralador.market.ui.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import com.allthelucky.common.view.ImageIndicatorView;

import java.util.List;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.model.bean.Goods;
import org.dralador.market.ui.model.bean.v2.HomeIndex;
import org.dralador.market.ui.presenter.adapter.MarketAdapter;
import org.dralador.market.ui.view.IMarketView;

public interface IMarketPresenter<T extends IMarketView> extends IPresenter<T> {

    void loadHome();

    void loadNextPage();

    View.OnClickListener getEntryClickListener();

    View.OnClickListener getMoreStoresClickListener();

    View.OnClickListener getScrollTopClickListener();

    /**
     * The ad, new goods, store and big ad listeners are each built for one index.
     * getGoodsClickListener takes a goodsIndex in the same way.
     */
    View.OnClickListener getAdClickListener(int index);

    View.OnClickListener getNewGoodsClickListener(int index);

    RecyclerView.OnScrollListener getScrollListener();

    ImageIndicatorView.OnItemClickListener getBannerItemClickListener();

    PullRefreshLayout.OnRefreshListener getRefreshListener();

    View.OnClickListener getStoreClickListener(int index);

    View.OnClickListener getSearchClickListener();

    View.OnClickListener getBigAdClickListener(int index);

    View.OnClickListener getGoodsClickListener(int goodsIndex);

    List<String> getBannerUrls();

    List<View> getIndicatorViews();

    List<View> getFloorViews();

    HomeIndex getHomeIndex();

    List<Goods> getGoodsList();

    MarketAdapter getMarketAdapter();

    boolean isNoMoreData();

    void updateFloors();
}
