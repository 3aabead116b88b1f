/*
 * Only two callbacks: leaving the page and opening a goods item by its id.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

/**
 * A store's goods list as StoreGoodsListPresenter drives it.
 */
public interface IStoreGoodsListView extends IView {

    void finishPage();

    void openGoodsDetail(String goodsId);
}
