package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.view.IGoodsCollectView;

/**
 * removeCollect and selectCollect take a list position. T must implement IGoodsCollectView.
 */
public interface IGoodsCollectPresenter<T extends IGoodsCollectView> extends IPresenter<T> {

    void loadCollects();

    void removeCollect(int position);

    void enterEditMode();

    void selectCollect(int position);

    void loadMore();
}
