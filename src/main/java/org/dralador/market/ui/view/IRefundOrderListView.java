/*
 * Drives refund orders: it sets refreshing, opens shipping info, a refund request or the return
 * process, and calls the store.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IRefundOrderListView extends IView {

    void openFillShippingInfo(String backId);

    void openRequestRefund(String orderId, String goodsId);

    void openReturnProcess(String backId);

    void setRefundOrderRefreshing(boolean refreshing);

    void callStore(String telNo);
}
