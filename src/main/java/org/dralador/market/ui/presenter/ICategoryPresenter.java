/*
 * Adds one operation to IPresenter: loading the categories.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface ICategoryPresenter<T extends IView> extends IPresenter<T> {

    void loadCategories();
}
