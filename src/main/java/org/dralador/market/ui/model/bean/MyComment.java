/*
 * One of the user's own reviews. It pairs the reviewed goods' id, name, price and thumbnail with
 * the review content and a status string.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class MyComment extends ExtensibleBean {

    private String goods_id;
    private String goods_name;
    private String shop_price;
    private String goods_thumb;
    private String content;
    /**
     * status is kept as raw text, and this class gives it no meaning.
     */
    private String status;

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

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }
}
