/*
 * Checkout contents: the delivery address, total goods price as a string, the suppliers involved
 * and the payment choices. AddressData and Payment are the same types that OrderDetail uses.
 */
package org.dralador.market.ui.model.bean.v2;

import java.util.List;
import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class CheckoutData extends ExtensibleBean {

    private AddressData address;
    private String total_goods_price;
    private List<SupplierData> suppliers;
    private List<Payment> payment_list;

    public AddressData getAddress() {
        return address;
    }

    public String getTotal_goods_price() {
        return total_goods_price;
    }

    public List<SupplierData> getSuppliers() {
        return suppliers;
    }

    public List<Payment> getPayment_list() {
        return payment_list;
    }
}
