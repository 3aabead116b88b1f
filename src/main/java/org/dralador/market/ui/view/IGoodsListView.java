package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

public interface IGoodsListView extends IView {

    void loadMoreGoods();

    void setGoodsSortLabel(String label);

    void setGoodsListRefreshing(boolean refreshing);

    void showGoodsListEmpty();

    void hideGoodsListEmpty();

    void setGoodsListAdapter(RecyclerView.Adapter adapter);

    /**
     * Redeclared from IView with an unchanged signature.
     */
    @Override
    void showTips(String tips);
}
