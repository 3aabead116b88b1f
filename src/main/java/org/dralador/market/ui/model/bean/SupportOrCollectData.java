/*
 * Adds one int field, data, to BaseBean; it reads as 0 until set.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class SupportOrCollectData extends BaseBean {

    int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
