/*
 * Holds a list of ShowOffUserData in a package-private data field, which code in the same package
 * can reach without the getter.
 */
package org.dralador.market.ui.model.bean.v2;

import java.util.List;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class MasterList extends BaseBean {

    List<ShowOffUserData> data;

    public List<ShowOffUserData> getData() {
        return data;
    }

    public void setData(List<ShowOffUserData> data) {
        this.data = data;
    }
}
