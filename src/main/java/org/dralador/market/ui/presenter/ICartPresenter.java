/*
 * Cart contract for ICartView views. It loads and refreshes the cart, supplies a click listener
 * for each control, deletes items, and exposes the CartAdapter, the host Context and a CartShow
 * summary.
 */
package org.dralador.market.ui.presenter;

import android.content.Context;
import android.view.View;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.model.bean.v2.CartShow;
import org.dralador.market.ui.presenter.adapter.CartAdapter;
import org.dralador.market.ui.view.ICartView;

public interface ICartPresenter<T extends ICartView> extends IPresenter<T> {

    /**
     * Built from a recId and a count. getDecreaseClickListener takes the same pair.
     */
    View.OnClickListener getIncreaseClickListener(int recId, int count);

    void loadCart();

    View.OnClickListener getGoToFavoriteClickListener();

    View.OnClickListener getDecreaseClickListener(int recId, int count);

    View.OnClickListener getGoToMarketClickListener();

    /**
     * Removing, checking and deleteItem all locate an item by two indexes: suppIndex first, then
     * goodsIndex.
     */
    View.OnClickListener getRemoveClickListener(int suppIndex, int goodsIndex);

    View.OnClickListener getSelectAllClickListener();

    View.OnClickListener getCheckClickListener(int suppIndex, int goodsIndex);

    View.OnClickListener getSettleClickListener();

    void deleteItem(int suppIndex, int goodsIndex);

    View.OnClickListener getBackClickListener();

    /**
     * Unlike the listeners above, this one takes a recId together with a goodsId.
     */
    View.OnClickListener getItemClickListener(int recId, int goodsId);

    CartAdapter<ICartPresenter> getCartAdapter();

    Context getHostContext();

    void refreshCart();

    CartShow getCartSummary();
}
