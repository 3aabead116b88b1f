package org.dralador.market.ui.view;

import android.content.Intent;

import java.util.List;

import org.dralador.market.ui.base.IView;
import org.dralador.market.ui.model.bean.v2.Payment;

public interface IOrderDetailView extends IView {

    /**
     * amount is display text and is passed alongside the payment list.
     */
    void setOrderPayments(List<Payment> payments, String amount);

    void setOrderTrackNo(String trackNumber);

    void setOrderAddress(String consignee, String phone, String address);

    void setOrderRemark(String remark);

    void setOrderNo(String orderNo);

    void setOrderTotal(String str);

    void setOrderDiscount(String str, String str1);

    /**
     * Three unnamed strings; only their order tells them apart.
     */
    void setOrderShipping(String str, String str1, String str2);

    void setOrderBuyer(String str);

    void setOrderTime(String time);

    void setOrderCompany(String company);

    void setOrderInvoice(String str);

    void setOrderRefreshing(boolean refreshing);

    void setOrderStatus(String time, String str2);

    /**
     * Five strings and an int are positional. Reordering them at a call site still compiles.
     */
    void setOrderSummary(String orderNo, String title, String icon, String content, String saletype, int size);

    void setOrderActionEnabled(boolean enable);

    void setOrderCancelEnabled(boolean enable);

    void setOrderRefundEnabled(boolean enable);

    void setOrderConfirmEnabled(boolean enable);

    void setOrderReceiveEnabled(boolean enable);

    void setOrderPayEnabled(boolean enable);

    void refreshOrderDetail();

    @Override
    void showTips(String tips);

    void showOrderEmpty();

    void hideOrderDetail();

    /**
     * data may be null when the returning activity set no result Intent.
     */
    void handleOrderResult(Intent data);
}
