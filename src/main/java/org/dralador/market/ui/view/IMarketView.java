/*
 * Each open method takes only an id or nothing, so building the target screen is left to the view.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

/**
 * The home market tab as MarketPresenter drives it: refreshing state, scrolling and the screens
 * that the home entries open.
 */
public interface IMarketView extends IView {

    void bindSearchClick();

    /**
     * One method both starts and stops the refresh indicator.
     */
    void setRefreshing(boolean isRefresh);

    void openSearchTag();

    void scrollToTop();

    void onScrollChanged();

    void openGoodsDetail(String goodsId);

    void openGoodsList(String catId);

    void openArticle(String artId);

    void openStoreHome(String storeId);

    void openStoreList();

    void openMasterList();

    void openNews();

    void openCategory();

    void openForum();

    void openScoreShop();

    void openScoreCenter();

    void openShowOffPersonal(String userId);

    void openLogin();
}
