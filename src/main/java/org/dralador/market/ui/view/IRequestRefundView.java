package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IRequestRefundView extends IView {

    /**
     * Four positional strings that can be swapped without a compile error.
     */
    void setRefundDetail(String str, String str1, String str2, String str3);

    void setRefundAmount(String str);

    void refreshRequestRefund();

    void setRefundReason(String reason);

    String getRefundDescription();

    void submitRefund();
}
