/*
 * Contract of the checkout screen: total, payment method, progress, errors, dialogs, and the
 * screens reached after submitting, each keyed by order number.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface ISettleView extends IView {

    void setError(String error);

    void showProgress();

    void hideProgress();

    void showToast(String text);

    void showTotalPrice(String price);

    void showPaymentMethod(String text);

    void openOrderDetailAndFinish(String orderSn);

    void openPaySuccess(String orderSn);

    void showPayFailedDialog(String orderSn);

    void showCheckoutFailedDialog(String msg);

    void showCompleteConsigneeDialog();

    void showEmpty();

    void openAddressPicker(String addressId);

    /**
     * Lets the presenter gate the submit button.
     */
    void setSubmitEnabled(boolean enable);
}
