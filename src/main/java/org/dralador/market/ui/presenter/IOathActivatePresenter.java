package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * activateOath and cancelActivation take no arguments. T may be any IView.
 */
public interface IOathActivatePresenter<T extends IView> extends IPresenter<T> {

    void activateOath();

    void cancelActivation();
}
