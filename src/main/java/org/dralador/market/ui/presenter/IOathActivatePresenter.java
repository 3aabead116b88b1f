package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * onRegisterClick and onBindClick take no arguments. T may be any IView.
 */
public interface IOathActivatePresenter<T extends IView> extends IPresenter<T> {

    void onRegisterClick();

    void onBindClick();
}
