package org.dralador.market.ui.model.bean.v2;

import java.util.List;
import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class OrderData extends ExtensibleBean {

    private List<String> order_id_list;
    private String order_id;
    private String order_sn;
    private String total_goods_price;

    public List<String> getOrder_id_list() {
        return order_id_list;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getTotal_goods_price() {
        return total_goods_price;
    }
}
