/*
 * A reply that adds data, a list of OrderListItem, to BaseBean's code and info.
 */
package org.dralador.market.ui.model.bean;

import java.util.List;
import org.dralador.market.ui.model.bean.base.BaseBean;

public class OrderListData extends BaseBean {

    private List<OrderListItem> data;

    public List<OrderListItem> getData() {
        return data;
    }
}
