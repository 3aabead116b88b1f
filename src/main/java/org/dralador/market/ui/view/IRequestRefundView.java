/*
 * Drives a refund request: it shows the goods, count and maximum count as strings, reads the
 * description, opens the refund list and closes.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IRequestRefundView extends IView {

    void setRefundGoods(String thumbUrl, String goodsName, String price, String count);

    void setRefundCount(String count);

    void finishPage();

    void setRefundMaxCount(String num);

    String getRefundDescription();

    void openRefundOrderList();
}
