/*
 * One order as listed. It holds the id, supplier, referer, total amount, shipping fee, separate
 * status strings for order, shipping and payment, and its goods as CartGoodsItem entries.
 * OrderDetail extends it with more fields.
 */
package org.dralador.market.ui.model.bean;

import java.util.List;
import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class OrderListItem extends ExtensibleBean {

    private String order_id;
    private String supplier_id;
    private String referer;
    private String count_amount;
    private String shipping_fee;
    /**
     * The three statuses are separate strings and are not combined here, so callers read each one.
     */
    private String order_status;
    private String shipping_status;
    private String pay_status;
    /**
     * goods_list reuses CartGoodsItem, the same type that cart lines use.
     */
    private List<CartGoodsItem> goods_list;

    public String getOrder_id() {
        return order_id;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public String getReferer() {
        return referer;
    }

    public String getCount_amount() {
        return count_amount;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getShipping_status() {
        return shipping_status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public List<CartGoodsItem> getGoods_list() {
        return goods_list;
    }
}
