/*
 * The presenter supplies the adapter, opens goods or a store, shows images from a given index, and
 * sets the empty text.
 */
package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

/**
 * The master tab of a user's page.
 */
public interface IShowOffMasterView extends IView {
    void setAdapter(RecyclerView.Adapter adapter);

    void openGoodsDetail(String goodsId);

    void openStoreHome(String supplierId);

    void showImages(int position, String[] imageUrls);

    void setEmptyText(String text);
}
