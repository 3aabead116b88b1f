package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface ISettleView extends IView {

    void setError(String error);

    void showProgress();

    void hideProgress();

    void showToast(String text);

    void showAddress(String price);

    void showPaymentMethod(String text);

    void showCoupon(String orderId);

    void showFreight(String orderId);

    void showTotal(String orderId);

    void showDiscount(String msg);

    void finishPage();

    void showEmpty();

    void showPayAmount(String addressId);

    void setSubmitEnabled(boolean enable);
}
