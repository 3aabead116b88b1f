/*
 * Holds one SupplierData as data, the single-item form of the list in StoreSearch.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

/**
 * 发现好物：店铺详情
 */
public class StoreShow extends BaseBean {

    private SupplierData data;

    public SupplierData getData() {
        return data;
    }

    public void setData(SupplierData data) {
        this.data = data;
    }

}
