package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class Order extends BaseBean {

    private OrderData data;

    public OrderData getData() {
        return data;
    }
}
