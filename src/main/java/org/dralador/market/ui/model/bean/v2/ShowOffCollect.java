/*
 * Holds a list of ShowOffPersonalDynamicData in data; the getter returns the same list reference
 * that was set.
 */
package org.dralador.market.ui.model.bean.v2;

import java.util.List;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class ShowOffCollect extends BaseBean {

    List<ShowOffPersonalDynamicData> data;

    public List<ShowOffPersonalDynamicData> getData() {
        return data;
    }

    public void setData(List<ShowOffPersonalDynamicData> data) {
        this.data = data;
    }

}
