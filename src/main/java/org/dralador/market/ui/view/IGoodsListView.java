/*
 * Drives a goods list: its adapter is supplied from outside, it sets the price sort direction,
 * stops the refresh indicator, and opens search, goods detail or closes.
 */
package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

public interface IGoodsListView extends IView {

    void openSearchTag();

    void openGoodsDetail(String goodsId);

    void setPriceSortDescending(boolean isDesc);

    void finishPage();

    void stopRefreshing();

    void setGoodsListAdapter(RecyclerView.Adapter adapter);

    @Override
    void showTips(String tips);
}
