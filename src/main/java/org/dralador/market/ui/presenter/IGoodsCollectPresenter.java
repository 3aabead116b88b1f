package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.view.IGoodsCollectView;

/**
 * openCollect and removeCollect take a list position. T must implement IGoodsCollectView.
 */
public interface IGoodsCollectPresenter<T extends IGoodsCollectView> extends IPresenter<T> {

    void loadCollects();

    void openCollect(int position);

    void removeCollect(int position);

    void loadMore();
}
