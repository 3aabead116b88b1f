/*
 * Wraps a list of ShowSearchTagData as data; the field is private, so only the accessors can reach
 * it.
 */
package org.dralador.market.ui.model.bean.v2;

import java.util.List;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class ShowSearchTag extends BaseBean {

    private List<ShowSearchTagData> data;

    public List<ShowSearchTagData> getData() {
        return data;
    }

    public void setData(List<ShowSearchTagData> data) {
        this.data = data;
    }

}
