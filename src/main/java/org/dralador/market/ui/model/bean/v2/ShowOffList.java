/*
 * Wraps a list of ShowOffContentData as data on a BaseBean; the list reference is kept as given,
 * so it may be null.
 */
package org.dralador.market.ui.model.bean.v2;

import java.util.List;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class ShowOffList extends BaseBean {
    List<ShowOffContentData> data;

    public List<ShowOffContentData> getData() {
        return data;
    }

    public void setData(List<ShowOffContentData> data) {
        this.data = data;
    }
}
