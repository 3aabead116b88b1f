/*
 * Wraps a single ShowOffContentData as data on top of BaseBean, and the setter stores the
 * reference as given.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class ShowOffDetail extends BaseBean {
    ShowOffContentData data;

    public ShowOffContentData getData() {
        return data;
    }

    public void setData(ShowOffContentData data) {
        this.data = data;
    }
}
