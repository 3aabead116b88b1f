/*
 * Holds only a msg string from a reply; it is null when absent.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class DataMsg extends ExtensibleBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
