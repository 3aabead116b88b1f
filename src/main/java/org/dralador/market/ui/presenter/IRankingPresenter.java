package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * 排行榜Presenter
 */
public interface IRankingPresenter<T extends IView> extends IPresenter<T> {
}
