/*
 * Supplies the payment-success screen's click listeners: back and continue shopping forward
 * straight to the view, and view-order opens the order detail.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.Intent;
import android.view.View;

import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.presenter.IPaySuccessPresenter;
import org.dralador.market.ui.view.IPaySuccessView;

public class PaySuccessPresenter extends Presenter<IPaySuccessView> implements IPaySuccessPresenter<IPaySuccessView> {

    @Override
    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.goBack();
            }
        };
    }

    @Override
    public View.OnClickListener getContinueShoppingListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.openMarket();
            }
        };
    }

    @Override
    public View.OnClickListener getViewOrderListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = view.getActivity().getIntent();
                // Without an "order_id" extra on this screen's launching intent, the view-order
                // button does nothing.
                if (intent.hasExtra("order_id")) {
                    String orderId = intent.getStringExtra("order_id");
                    view.openOrderDetail(orderId);
                }
            }
        };
    }

}
