/*
 * Wraps one ShowOffPersonalData as data on a BaseBean, in the same single-item form as
 * ShowOffDetail.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class ShowOffPersonal extends BaseBean {
    ShowOffPersonalData data;

    public ShowOffPersonalData getData() {
        return data;
    }

    public void setData(ShowOffPersonalData data) {
        this.data = data;
    }
}
