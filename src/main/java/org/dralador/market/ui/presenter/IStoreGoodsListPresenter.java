/*
 * Contract for one store's goods list: loadGoods takes suppId, the adapter and goods list back the
 * view, and a goods click listener is built for each row position.
 */
package org.dralador.market.ui.presenter;

import android.view.View;

import java.util.List;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.model.bean.Goods;
import org.dralador.market.ui.presenter.adapter.StoreGoodsAdapter;
import org.dralador.market.ui.view.IStoreGoodsListView;

public interface IStoreGoodsListPresenter<T extends IStoreGoodsListView> extends IPresenter<T> {
    
    void loadGoods(String suppId);

    View.OnClickListener getBackClickListener();
    View.OnClickListener getGoodsClickListener(int position);
    
    StoreGoodsAdapter getGoodsAdapter();
    List<Goods> getGoodsList();
}
