/*
 * Pairs a supplier id with a shipping id as one entry of the checkout express JSON array, with
 * fields named in the same snake_case form as the request parameters.
 */
package org.dralador.market.ui.model.request.v2;

import org.dralador.market.ui.model.bean.extra.jsonparam.BaseJsonParam;

public class ExpressJsonParam extends BaseJsonParam {

    private String supplier_id;
    private String shipping_id;

    public ExpressJsonParam(String suppId, String shippingId) {
        this.supplier_id = suppId;
        this.shipping_id = shippingId;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getShipping_id() {
        return shipping_id;
    }

    public void setShipping_id(String shipping_id) {
        this.shipping_id = shipping_id;
    }

    /**
     * Equality and hashCode use only supplier_id, so two entries for the same supplier with
     * different shipping ids count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // The cast assumes o is an ExpressJsonParam; any other type throws ClassCastException, and
        // a null supplier_id throws NullPointerException.
        ExpressJsonParam param = (ExpressJsonParam) o;
        return this.supplier_id.equals(param.getSupplier_id());
    }

    @Override
    public int hashCode() {
        return supplier_id.hashCode();
    }
}
