/*
 * Drives an order list: it sets the title and adapter, shows tips, stops refreshing and opens
 * order detail by id.
 */
package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

public interface IOrderListView extends IView {

    void openOrderDetail(String id);

    void setOrderListTitle(String actionStr);

    void setOrderAdapter(RecyclerView.Adapter adapter);

    @Override
    void showTips(String str);

    void stopRefreshing();
}
