/*
 * Wraps a list of SupplierData as data, the same element type that StoreShow holds singly.
 */
package org.dralador.market.ui.model.bean.v2;

import java.util.List;

import org.dralador.market.ui.model.bean.base.BaseBean;

/**
 * 发现好物：搜索商铺
 */
public class StoreSearch extends BaseBean {

    private List<SupplierData> data;

    public List<SupplierData> getData() {
        return data;
    }

    public void setData(List<SupplierData> data) {
        this.data = data;
    }

}
