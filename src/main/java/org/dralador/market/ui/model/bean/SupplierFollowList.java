/*
 * A reply that adds data, a list of SupplierData records, to BaseBean's code and info.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.v2.SupplierData;
import java.util.List;
import org.dralador.market.ui.model.bean.base.BaseBean;

public class SupplierFollowList extends BaseBean {

    private List<SupplierData> data;

    public List<SupplierData> getData() {
        return data;
    }
}
