/*
 * One product as shown in a list: id, name, price, thumbnail, new and hot flags, click count,
 * stock number, time added and goods_stock. Every field is a string except goods_stock, which is
 * an int.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class GoodsListItem extends ExtensibleBean {

    private String goods_id;
    private String goods_name;
    private String shop_price;
    private String goods_thumb;
    private String is_new;
    private String is_hot;
    private String click_count;
    private String goods_number;
    private String add_time;
    /**
     * goods_stock is an int, so it reads 0 when the reply omits it, while goods_number stays null
     * in the same case.
     */
    private int goods_stock;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getIs_new() {
        return is_new;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public String getClick_count() {
        return click_count;
    }

    /**
     * click_count is the only settable field, so a shown count can be replaced after the item is
     * built.
     */
    public void setClick_count(String click_count) {
        this.click_count = click_count;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getGoods_stock() {
        return goods_stock;
    }
}
