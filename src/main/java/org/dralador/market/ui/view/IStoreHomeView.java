/*
 * Callbacks the store presenter uses: title and refresh, calling and messaging, popup and share,
 * category drawer, scroll-to-top button, layout manager and navigation.
 */
package org.dralador.market.ui.view;

import android.view.View;

import org.dralador.market.ui.base.IView;

/**
 * A store's home page as StoreHomePresenter drives it.
 */
public interface IStoreHomeView extends IView {

    void showMessage(String url);

    void setTitle(String text);

    void finishPage();

    void openGoodsDetail(String goodsId);

    void setRefreshing(boolean isRefreshing);

    void callStore(String telNum);

    void openLogin();

    void showMorePopup(View view);

    void openStoreResume(String storeId);

    void setScrollTopVisible(boolean isVisible);

    void scrollToTop();

    void updateScrollTopButton();

    void updateLayoutManager();

    void openCategoryDrawer();

    void closeCategoryDrawer();

    /**
     * The one method here that returns state, which the presenter can read.
     */
    boolean isCategoryDrawerOpen();

    void showShareDialog();

    void confirmShareToSina();
}
