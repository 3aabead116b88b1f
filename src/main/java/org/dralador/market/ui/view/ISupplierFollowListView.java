/*
 * The presenter supplies the adapter and asks for navigation.
 */
package org.dralador.market.ui.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

/**
 * The followed stores list as SupplierFollowListPresenter drives it.
 */
public interface ISupplierFollowListView extends IView {

    void setAdapter(RecyclerView.Adapter adapter);

    /**
     * Unlike the other open methods, this takes a ready Intent, so the presenter builds the store
     * screen's extras.
     */
    void startStoreHome(Intent intent);

    void openGoodsDetail(String goodsId);
}
