/*
 * One load operation for IGoodsDetailView views.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.view.IGoodsDetailView;

public interface IGoodsDetailPresenter<T extends IGoodsDetailView> extends IPresenter<T> {

    void loadGoodsDetail();
}
