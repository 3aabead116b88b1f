/*
 * Wraps one UserHomeData in the data field on top of BaseBean; it stays null until setData is
 * called.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class UserHome extends BaseBean {
    private UserHomeData data;

    public UserHomeData getData() {
        return data;
    }

    public void setData(UserHomeData data) {
        this.data = data;
    }


}
