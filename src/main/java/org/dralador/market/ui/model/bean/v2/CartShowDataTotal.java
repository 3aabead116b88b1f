/*
 * Holds the cart's goods_amount total as a string, which is null when absent.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class CartShowDataTotal extends ExtensibleBean {

    private String goods_amount;

    public String getGoods_amount() {
        return goods_amount;
    }
}
