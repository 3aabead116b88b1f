/*
 * A shipping option with shipping_id and shipping_name strings. Both are read-only, so the pair
 * comes only from parsing.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class Express extends ExtensibleBean {

    private String shipping_id;
    private String shipping_name;

    public String getShipping_id() {
        return shipping_id;
    }

    public String getShipping_name() {
        return shipping_name;
    }
}
