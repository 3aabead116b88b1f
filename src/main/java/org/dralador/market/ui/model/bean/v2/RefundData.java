package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class RefundData extends ExtensibleBean {

    private String supplier_name;
    private String supplier_tel;
    private String goods_thumb;
    private String goods_name;
    private String goods_price;
    private String back_goods_number;
    private String order_amount;
    private String status_desc;
    private String back_id;
    private String order_id;
    private String goods_id;
    private int status_back;
    private int status_refund;

    public String getSupplier_name() {
        return supplier_name;
    }

    public String getSupplier_tel() {
        return supplier_tel;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getBack_goods_number() {
        return back_goods_number;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getBack_id() {
        return back_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public int getStatus_back() {
        return status_back;
    }

    public int getStatus_refund() {
        return status_refund;
    }
}
