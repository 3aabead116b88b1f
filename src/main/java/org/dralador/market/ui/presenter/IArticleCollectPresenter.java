/*
 * Collected-articles list: an initial load, paging through loadMore, a full reload, and opening or
 * deleting one entry.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * openCollect and deleteCollect take a list position.
 */
public interface IArticleCollectPresenter<T extends IView> extends IPresenter<T> {

    void loadCollects();

    void openCollect(int position);

    void loadMore();

    void deleteCollect(int position);

    void reloadCollects();
}
