/*
 * Backs a store's goods list. attachView creates the adapter and an empty list, and loadGoods
 * replaces that list with the server's result and then tells the adapter to redraw. The adapter
 * reads the goods through getGoodsList, and each row's click listener opens the goods detail for
 * the item at its position.
 */
package org.dralador.market.ui.presenter.impl;

import android.util.Log;
import android.view.View;

import cn.lanveza.data.request.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.Goods;
import org.dralador.market.ui.model.bean.StoreGoodsList;
import org.dralador.market.ui.model.request.StoreHomeRequestBuilder;
import org.dralador.market.ui.presenter.IStoreGoodsListPresenter;
import org.dralador.market.ui.presenter.adapter.StoreGoodsAdapter;
import org.dralador.market.ui.view.IStoreGoodsListView;

public class StoreGoodsListPresenter extends Presenter<IStoreGoodsListView>
                                     implements IStoreGoodsListPresenter<IStoreGoodsListView> {

    private String logTag = getClass().getSimpleName();

    private StoreGoodsAdapter adapter;

    /**
     * Starts as an empty list and is swapped for the response's list on each successful load, so
     * getGoodsList always returns the latest reference.
     */
    private List<Goods> goodsList;

    @Override
    public void attachView(IStoreGoodsListView view) {
        super.attachView(view);
        adapter = new StoreGoodsAdapter(this);
        goodsList = new ArrayList<>();
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the list.
                view.finishPage();
            }
        };
    }

    @Override
    public StoreGoodsAdapter getGoodsAdapter() {
        return adapter;
    }

    @Override
    public void loadGoods(String suppId) {
        new StoreHomeRequestBuilder(suppId).withGo("search").build()
                .execute(StoreGoodsList.class, new RequestCallback<StoreGoodsList>() {
            @Override
            public void onSuccess(StoreGoodsList data, String response, String cookie, boolean fromCache) {
                // Reassigned rather than copied into the list, so anything holding the old list
                // reference will not see the new goods.
                goodsList = data.getResult();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e, String response, boolean fromCache) {
                // Failures are only logged; the list keeps its previous contents.
                Log.e(logTag, e.getMessage() + response);
            }
        });
    }

    @Override
    public List<Goods> getGoodsList() {
        return goodsList;
    }

    /**
     * The position is captured when the listener is made, but the item is looked up at click time,
     * so a reload in between changes which goods item opens.
     */
    @Override
    public View.OnClickListener getGoodsClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.openGoodsDetail(goodsList.get(position).getGoods_id());
            }
        };
    }
}
