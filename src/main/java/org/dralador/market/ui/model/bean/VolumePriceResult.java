/*
 * Carries a single total_price string that is stored and returned exactly as set, with no
 * computation here.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class VolumePriceResult extends ExtensibleBean {

    /**
     * 总价格
     */
    private String total_price;

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

}
