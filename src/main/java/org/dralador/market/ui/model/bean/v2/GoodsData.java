/*
 * One goods entry in v2 replies, covering both list and cart fields: id, name, thumbnail, price,
 * goods number, clicks, time added, sales, cart quantity, rec_id, a selection flag and an int
 * status. Every field is read-only after parsing.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class GoodsData extends ExtensibleBean {

    private String goods_id;
    private String goods_name;
    private String goods_thumb;
    private String shop_price;
    private String goods_number;
    private String click_count;
    private String add_time;
    private String goods_sales;
    /**
     * cart_goods_number is separate from goods_number, so two quantities are carried side by side.
     */
    private String cart_goods_number;
    private String rec_id;
    /**
     * is_select is a flag string, while status is an int that reads 0 when absent.
     */
    private String is_select;
    private int status;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public String getClick_count() {
        return click_count;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getGoods_sales() {
        return goods_sales;
    }

    public String getCart_goods_number() {
        return cart_goods_number;
    }

    public String getRec_id() {
        return rec_id;
    }

    public String getIs_select() {
        return is_select;
    }

    public int getStatus() {
        return status;
    }
}
