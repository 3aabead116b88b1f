/*
 * Wraps a list of ShowOffTagData as data, the same element type as the tags list in
 * ShowOffContentData.
 */
package org.dralador.market.ui.model.bean.v2;

import java.util.List;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class ShowOffRecommendTags extends BaseBean {
    List<ShowOffTagData> data;

    public List<ShowOffTagData> getData() {
        return data;
    }

    public void setData(List<ShowOffTagData> data) {
        this.data = data;
    }
}
