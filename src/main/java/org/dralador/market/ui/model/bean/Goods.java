/*
 * Full detail of one product as a mostly read-only record. It covers the item's identity, name and
 * thumbnail, price and stock, sale and delete flags, description, and attributes such as brand,
 * area, weight, author, texture and norms. It also carries the seller's id, phone, name and logo.
 * Every value is kept as a String, including flags and numbers, so callers compare and parse the
 * text themselves.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class Goods extends ExtensibleBean {

    private String goods_id;
    private String goods_name;
    private String goods_thumb;
    private String shop_price;
    private String goods_number;
    /**
     * is_on_sale and is_delete are flag strings. This class does not interpret them, so any check
     * must compare the text.
     */
    private String is_on_sale;
    private String is_delete;
    private String goods_desc;
    private String goods_brand;
    private String goods_area;
    private String goods_weight;
    private String goods_author;
    private String goods_texture;
    private String goods_norms;
    /**
     * The fields from supplier_id to shop_logo are seller details carried along with the item.
     */
    private String supplier_id;
    private String tel;
    private String shopname;
    private String shop_logo;
    private String keywords;

    public String getGoods_id() {
        return goods_id;
    }

    /**
     * goods_id is the only field with a setter, so code can build a Goods that carries just an id.
     */
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    public String getIs_on_sale() {
        return is_on_sale;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public String getGoods_brand() {
        return goods_brand;
    }

    public String getGoods_area() {
        return goods_area;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public String getGoods_author() {
        return goods_author;
    }

    public String getGoods_texture() {
        return goods_texture;
    }

    public String getGoods_norms() {
        return goods_norms;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public String getTel() {
        return tel;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getKeywords() {
        return keywords;
    }
}
