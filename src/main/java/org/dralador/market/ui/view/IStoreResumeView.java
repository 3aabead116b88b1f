/*
 * Only login and leaving the page are asked of the view.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

/**
 * A store's resume page as StoreResumePresenter drives it.
 */
public interface IStoreResumeView extends IView {

    void openLogin();

    void finishPage();
}
