package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * deleteCollect takes a collect id, but selectCollect takes a list position.
 */
public interface IArticleCollectPresenter<T extends IView> extends IPresenter<T> {

    void loadCollects();

    void deleteCollect(int collectId);

    void enterEditMode();

    void selectCollect(int position);

    void loadMore();
}
