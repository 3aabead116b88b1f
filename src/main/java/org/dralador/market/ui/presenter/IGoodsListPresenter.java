/*
 * Contract for the goods list screen, covering the three sort keys, the sort order toggle, paging,
 * search and retry.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.view.IGoodsListView;

/**
 * Goods of a category (mode 0) or of a search keyword (mode 1), sorted and paged.
 */
public interface IGoodsListPresenter<T extends IGoodsListView> extends IPresenter<T> {

    /**
     * Takes the view as an argument as well as the one IPresenter attaches, together with the mode
     * and key that the other calls act on.
     */
    void initialize(IGoodsListView goodsListView, int mode, String key);

    void toggleSortOrder();

    void sortByAddTime();

    void sortByGoodsNumber();

    void sortByClickCount();

    void refresh();

    void loadNextPage();

    void onBackClick();

    void onSearchClick();

    void search(String keyword);

    void retry();
}
