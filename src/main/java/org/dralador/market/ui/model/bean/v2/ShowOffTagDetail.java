/*
 * Wraps one ShowOffTagData as data, the single-item counterpart of the list in
 * ShowOffRecommendTags.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class ShowOffTagDetail extends BaseBean {
    ShowOffTagData data;

    public ShowOffTagData getData() {
        return data;
    }

    public void setData(ShowOffTagData data) {
        this.data = data;
    }
}
