/*
 * Address selector navigation: cancel the selection, or go back to the parent level.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IAddressSelectorPresenter<T extends IView> extends IPresenter<T> {

    void cancelSelection();

    void backToParentLevel();
}
