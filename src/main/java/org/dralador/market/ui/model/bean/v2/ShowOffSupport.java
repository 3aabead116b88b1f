/*
 * Carries a single int as data, which reads 0 if it was never set.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class ShowOffSupport extends BaseBean {
    int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
