/*
 * The keyword can be both set and read, so the view holds the search text the presenter works
 * with.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

/**
 * The store search results as StoreListPresenter drives them.
 */
public interface IStoreListView extends IView {

    void finishPage();

    void openStoreHome(String storeId);

    void setKeyword(String keyword);

    void openGoodsDetail(String goodsId);

    void openLogin();

    void openSearchTag();

    String getKeyword();
}
