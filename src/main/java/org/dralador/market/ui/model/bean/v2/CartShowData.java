/*
 * Holds a CartShowDataTotal together with a list of SupplierData entries, both stored by reference
 * as set.
 */
package org.dralador.market.ui.model.bean.v2;

import java.util.List;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class CartShowData extends ExtensibleBean {
    private CartShowDataTotal total;
    /**
     * supplier_list is null until set, and an empty list is kept as is, so callers must handle
     * both.
     */
    private List<SupplierData> supplier_list;

    public CartShowDataTotal getTotal() {
        return total;
    }

    public void setTotal(CartShowDataTotal total) {
        this.total = total;
    }

    public List<SupplierData> getSupplier_list() {
        return supplier_list;
    }

    public void setSupplier_list(List<SupplierData> supplier_list) {
        this.supplier_list = supplier_list;
    }
}
