/*
 * Shows the shared goods item's description in the detail view.
 */
package org.dralador.market.ui.presenter.impl;

import android.text.TextUtils;

import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.presenter.IGoodsDetailPresenter;
import org.dralador.market.ui.presenter.IGoodsPresenter;
import org.dralador.market.ui.view.IGoodsDetailView;

public class GoodsDetailPresenter extends Presenter<IGoodsDetailView> implements IGoodsDetailPresenter<IGoodsDetailView> {
    private IGoodsPresenter goodsPresenter;

    public GoodsDetailPresenter(IGoodsPresenter goodsPresenter) {
        this.goodsPresenter = goodsPresenter;
    }

    @Override
    public void loadGoodsDetail() {
        String data = goodsPresenter.getGoodsInfo().getGoods().getGoods_desc();
        // When the description is null or empty, the view is left untouched instead of being given
        // a blank text.
        if(!TextUtils.isEmpty(data)){
            view.setGoodsDetail(data);
        }
    }
}
