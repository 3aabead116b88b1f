/*
 * Goods contract for IGoodsView views. It handles activity and cart results, refreshes the goods
 * and the cart count, retries, and shares. It exposes a DragLayout notifier and the current
 * GoodsInfo, and supplies click listeners for back, collect, cart, buy, go-to-cart and
 * scroll-to-top.
 */
package org.dralador.market.ui.presenter;

import android.content.Intent;
import android.view.View;

import org.dralador.market.support.share.IShare;
import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.model.bean.GoodsInfo;
import org.dralador.market.ui.view.IGoodsView;
import org.dralador.market.ui.view.impl.widget.draglayout.DragLayout;

/**
 * T must implement IGoodsView. animateAddToCart takes the thumbnail URL. handleCartResult takes
 * recId separately from the Intent.
 */
public interface IGoodsPresenter<T extends IGoodsView> extends IPresenter<T> {

    void animateAddToCart(String url);

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void handleCartResult(int resultCode, int recId, Intent data);

    void refreshGoods();

    void shareToSina();

    void retry();

    /**
     * shareGoods takes an IShare.Platform, while shareToSina takes no platform.
     */
    void shareGoods(IShare.Platform platform);

    void refreshCartCount();

    DragLayout.ShowNextPageNotifier getDragNotifier();

    GoodsInfo getGoodsInfo();

    View.OnClickListener getBackClickListener();

    View.OnClickListener getCollectClickListener();

    View.OnClickListener getCartClickListener();

    View.OnClickListener getBuyClickListener();

    View.OnClickListener getGoToCartClickListener();

    View.OnClickListener getScrollTopClickListener();
}
