/*
 * Wraps a private list of ShowSearchUserData as data; the setter keeps the list reference it is
 * given.
 */
package org.dralador.market.ui.model.bean.v2;

import java.util.List;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class ShowSearchUser extends BaseBean {

    private List<ShowSearchUserData> data;

    public List<ShowSearchUserData> getData() {
        return data;
    }

    public void setData(List<ShowSearchUserData> data) {
        this.data = data;
    }
}
