/*
 * Drives an order detail page: it shows the order number, store, address, status, prices, tracking
 * number and payments, and lists goods with their refund state. Separate visibility setters cover
 * the pay, confirm, cancel, logistics, payment, tracking and bottom-bar controls. It also opens
 * goods, refund, logistics, after-sale and payment success, and refreshes.
 */
package org.dralador.market.ui.view;

import android.content.Intent;

import java.util.List;

import org.dralador.market.ui.base.IView;
import org.dralador.market.ui.model.bean.v2.Payment;

public interface IOrderDetailView extends IView {

    /**
     * Payments come as a List of Payment beans together with the amount as text.
     */
    void setOrderPayments(List<Payment> payments, String amount);

    void setOrderShippingFee(String shippingPrice);

    void setOrderAddress(String consignee, String phone, String address);

    void setOrderPayText(String text);

    void openGoodsDetail(String goodsId);

    void setOrderNo(String orderSn);

    void openRequestRefund(String orderId, String goodsId);

    /**
     * Order, payment and shipping status arrive as three separate strings, in that order.
     */
    void setOrderStatus(String orderStatus, String payStatus, String shippingStatus);

    void openLogistics(String orderSn);

    void setOrderActualPrice(String actualPrice);

    void setOrderTotal(String totalPrice);

    void setOrderTrackNo(String trackingNo);

    void setOrderPayVisible(boolean visible);

    void setOrderStore(String storeId, String storeName);

    /**
     * Five strings come before the int refund status, so the order id, thumb, title, price, num
     * must be kept.
     */
    void addOrderGoods(String goodsId, String thumb, String title, String price, String num, int orderRefundStatus);

    void setOrderConfirmVisible(boolean visible);

    void setOrderCancelVisible(boolean visible);

    void setOrderLogisticsVisible(boolean visible);

    void setOrderPaymentVisible(boolean visible);

    void setOrderTrackNoVisible(boolean isVisible);

    void setOrderBottomBarVisible(boolean visible);

    void refreshOrderDetail();

    @Override
    void showTips(String tips);

    void openAftermarket();

    void clearOrderGoods();

    void openPaySuccess(Intent intent);
}
