/*
 * Wraps a HomeIndexData payload in the data field on top of BaseBean; it stays null until set.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class HomeIndex extends BaseBean {

    private HomeIndexData data;

    public HomeIndexData getData() {
        return data;
    }

    public void setData(HomeIndexData data) {
        this.data = data;
    }


}
