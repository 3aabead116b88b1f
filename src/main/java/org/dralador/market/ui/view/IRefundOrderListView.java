package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IRefundOrderListView extends IView {

    void setRefundOrderTitle(String title);

    /**
     * Two positional strings whose order matters.
     */
    void setRefundOrderStatus(String service, String empty);

    void setRefundOrderTab(String tab);

    void setRefundOrderRefreshing(boolean refreshing);

    void setRefundOrderEmpty(String empty);
}
