/*
 * Drives the payment result screen, which has success and pending result constants, and offers
 * back, order detail and market navigation.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IPaySuccessView extends IView {

    int RESULT_SUCCESS = 0;
    int RESULT_PENDING = 1;

    void goBack();

    void openOrderDetail(String orderSN);

    void openMarket();
}
