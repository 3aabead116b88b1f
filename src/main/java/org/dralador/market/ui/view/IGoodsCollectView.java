/*
 * Drives the saved-goods list: it takes a BaseAdapter, shows an empty state, signals that loading
 * is complete and opens goods detail by id.
 */
package org.dralador.market.ui.view;

import android.widget.BaseAdapter;

import org.dralador.market.ui.base.IView;

public interface IGoodsCollectView extends IView {

    void setGoodsCollectAdapter(BaseAdapter adapter);

    void showGoodsCollectEmpty();

    void onLoadComplete();

    void openGoodsDetail(String goodsId);
}
