/*
 * Holds a back_id and a back_address, both as strings, stored and returned exactly as set.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class RefundAddressData extends ExtensibleBean {

    /**
     * back_id : 8
     * back_address : 地址
     */
    private String back_id;
    /**
     * back_id stays a String even when its value is numeric, as in the field comment, so it must
     * be parsed before numeric use.
     */
    private String back_address;

    public String getBack_id() {
        return back_id;
    }

    public void setBack_id(String back_id) {
        this.back_id = back_id;
    }

    public String getBack_address() {
        return back_address;
    }

    public void setBack_address(String back_address) {
        this.back_address = back_address;
    }
}
