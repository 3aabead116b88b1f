/*
 * Drives a quantity-confirmation dialog for one goods item, and bindGoodsPresenter must run before
 * attachView because attachView reads the item from the bound goods presenter. Tapping increase or
 * decrease calls loadPrice, which asks the server for the total price of the new quantity. Count
 * and totalPrice change only when that request succeeds, and the confirm button stays disabled
 * while it runs. Confirm first checks login, then either adds the item to the cart or opens
 * settlement, depending on the settleType set from outside. saveState and restoreState carry
 * count, total price and settle type across recreation.
 */
package org.dralador.market.ui.presenter.impl;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.GoodsInfo;
import org.dralador.market.ui.model.bean.v2.CartAdd;
import org.dralador.market.ui.model.bean.v2.GoodsPrice;
import org.dralador.market.ui.model.bean.v2.GoodsPriceData;
import org.dralador.market.ui.model.request.v2.CartAddRequestBuilder;
import org.dralador.market.ui.model.request.v2.GoodsPriceRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IGoodsCountConfirmPresenter;
import org.dralador.market.ui.presenter.IGoodsPresenter;
import org.dralador.market.ui.view.IGoodsCountConfirmView;
import org.dralador.market.ui.view.IGoodsView;

public class GoodsCountConfirmPresenter extends Presenter<IGoodsCountConfirmView> implements IGoodsCountConfirmPresenter<IGoodsCountConfirmView>{
    private static String logTag = GoodsCountConfirmPresenter.class.getSimpleName();
    private IGoodsPresenter goodsPresenter;
    private GoodsInfo goodsInfo;
    /**
     * Starts at 1, and the decrease listener never asks for a price below 1, so user taps alone
     * cannot drive it to 0.
     */
    private int count = 1;
    /**
     * On confirm, 0 adds to the cart and 1 opens settlement; any other value makes confirm do
     * nothing. It defaults to 0 until setSettleType is called.
     */
    private int settleType;
    /**
     * Holds the price string exactly as the server or the goods data supplies it; it is never
     * parsed or computed here.
     */
    private String totalPrice;

    @Override
    public void attachView(IGoodsCountConfirmView confirmView) {
        super.attachView(confirmView);
        // goodsPresenter must already be bound here, or this dereference fails.
        goodsInfo = goodsPresenter.getGoodsInfo();
        confirmView.setGoodsName(goodsInfo.getGoods().getGoods_name());
        // Seeds the total with the unit shop price, which matches the starting count of 1 before
        // any price request has run.
        totalPrice = goodsInfo.getGoods().getShop_price();
        refreshView();
    }

    @Override
    public void saveState(Bundle outBundle) {
        // These keys must match the ones restoreState reads back.
        outBundle.putInt("count", count);
        outBundle.putString("total_price", totalPrice);
        outBundle.putInt("settle_type", settleType);
    }

    @Override
    public void restoreState(Bundle savedBundle) {
        // Bundle getters return 0 or null for absent keys, so a bundle not written by saveState
        // yields count 0 and a null price.
        count = savedBundle.getInt("count");
        totalPrice = savedBundle.getString("total_price");
        settleType = savedBundle.getInt("settle_type");
    }

    @Override
    public View.OnClickListener getIncreaseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is not changed here; it changes only when the price reply arrives.
                // With count 3, a tap requests 4, and a second tap before the reply requests 4
                // again.
                loadPrice(count + 1);
            }
        };
    }

    @Override
    public View.OnClickListener getDecreaseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with count 1, 1 - 1 = 0 fails the check, so the tip is shown and no
                // request is made.
                if((count - 1) > 0){
                    loadPrice(count - 1);
                }else {
                    view.showTips(view.getContext().getString(R.string.cart_num_not_be_zero), false);
                }

            }
        };
    }

    @Override
    public void bindGoodsPresenter(IGoodsPresenter goodsPresenter) {
        this.goodsPresenter = goodsPresenter;
    }

    @Override
    public View.OnClickListener getConfirmClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LocalStorage.isLogin(view.getContext())) {
                    // The hosting activity must implement IGoodsView, because the login screen is
                    // opened through that cast.
                    IGoodsView goodsView = (IGoodsView) view.getActivity();
                    goodsView.openLogin();
                } else {
                    String goodsId = goodsPresenter.getGoodsInfo().getGoods().getGoods_id();
                    switch (settleType) {
                        case 0:
                            // Sends the current confirmed count, as a string, together with the
                            // logged-in user id.
                            new CartAddRequestBuilder()
                                    .withGoodsId(goodsId)
                                    .withNumber(String.valueOf(count))
                                    .withUserId(LocalStorage.getUid(view.getContext()))
                                    .build()
                                    .execute(CartAdd.class, new RequestCallback<CartAdd>() {
                                        @Override
                                        public void onSuccess(CartAdd result, String json, String cookie, boolean isCached) {
                                            Log.e(logTag, json);
                                            // Code 1 shows the server's info text and keeps the
                                            // dialog open; every other code plays the add-to-cart
                                            // animation with the thumbnail and closes the dialog.
                                            switch (result.getCode()) {
                                                case 1:
                                                    view.showTips(result.getInfo(), false);
                                                    break;
                                                default:
                                                    goodsPresenter.animateAddToCart(view.getThumbUrl());
                                                    view.dismiss();
                                                    break;
                                            }
                                        }

                                        @Override
                                        public void onError(Exception e, String msg, boolean isLocal) {

                                        }
                                    });
                            break;
                        case 1:
                            // The dialog is closed before settlement opens, and the settlement
                            // page gets the goods id and the quantity as a string.
                            view.dismiss();
                            view.openSettle(goodsInfo.getGoods().getGoods_id(), String.valueOf(count));
                            break;
                    }
                }
            }
        };
    }

    @Override
    public View.OnClickListener getCancelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.dismiss();
            }
        };
    }

    @Override
    public void setSettleType(int settleType) {
        this.settleType = settleType;
    }

    private void loadPrice(final int volCount) {
        String goodsId = goodsPresenter.getGoodsInfo().getGoods().getGoods_id();
        // Confirm is disabled so the user cannot submit while a price for a different count is
        // pending; both the success and the error callback turn it back on.
        view.setGoodsConfirmEnabled(false);
        GoodsPriceRequestBuilder builder = new GoodsPriceRequestBuilder()
                .addGoods(goodsId, String.valueOf(volCount));
        // The user id is attached only when the user is logged in, so guests get a price request
        // without it.
        if (LocalStorage.isLogin(view.getContext())) {
            builder.withUserId(LocalStorage.getUid(view.getContext()));
        }
        builder.build().execute(GoodsPrice.class, new RequestCallback<GoodsPrice>() {
            @Override
            public void onSuccess(GoodsPrice result, String json, String cookie, boolean isCached) {
                GoodsPriceData data = result.getData();
                // Price and count are committed together only on success; on error the view keeps
                // showing the previous count and total.
                totalPrice = data.getTotal_shop_price();
                count = volCount;
                refreshView();
                Log.e(logTag, json);
                view.setGoodsConfirmEnabled(true);
            }

            @Override
            public void onError(Exception e, String msg, boolean isLocal) {
                view.setGoodsConfirmEnabled(true);
            }
        });

    }

    private void refreshView() {
        // Pushes both fields to the view together, so the count and total on screen always come
        // from the same state.
        view.setGoodsCount(count);
        view.setGoodsTotalPrice(totalPrice);
    }
}
