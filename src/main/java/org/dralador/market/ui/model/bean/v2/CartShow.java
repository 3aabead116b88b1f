/*
 * Wraps a CartShowData payload in the data field on top of BaseBean; it is null until set.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class CartShow extends BaseBean {

    private CartShowData data;

    public CartShowData getData() {
        return data;
    }

    public void setData(CartShowData data) {
        this.data = data;
    }
}
