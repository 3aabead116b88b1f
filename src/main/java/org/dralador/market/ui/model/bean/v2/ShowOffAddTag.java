/*
 * Wraps one ShowOffTagData in a package-private data field on top of BaseBean.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class ShowOffAddTag extends BaseBean {

    ShowOffTagData data;

    public ShowOffTagData getData() {
        return data;
    }

    public void setData(ShowOffTagData data) {
        this.data = data;
    }
}
