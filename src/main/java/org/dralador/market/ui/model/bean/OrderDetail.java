/*
 * Full detail of one order. It holds everything OrderListItem carries, plus the serial number,
 * confirm, pay and shipping times, invoice and express details, payment id and code, goods total,
 * payment list and shipping address. Because it extends OrderListItem, an OrderDetail can be used
 * wherever a list item is expected.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.v2.Payment;
import org.dralador.market.ui.model.bean.v2.AddressData;
import java.util.List;

public class OrderDetail extends OrderListItem {

    private String order_sn;
    private String confirm_time;
    private String pay_time;
    private String shipping_time;
    private String invoice_no;
    private String shipping_express;
    /**
     * pay_id and pay_code identify a payment method, and both are kept as strings.
     */
    private String pay_id;
    private String pay_code;
    private String count_goods_amount;
    /**
     * These nested values come from the v2 package: a list of Payment entries and one AddressData.
     * Each is null when absent.
     */
    private List<Payment> payment_list;
    private AddressData shipping_address;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getShipping_time() {
        return shipping_time;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getShipping_express() {
        return shipping_express;
    }

    public String getPay_id() {
        return pay_id;
    }

    public String getPay_code() {
        return pay_code;
    }

    public String getCount_goods_amount() {
        return count_goods_amount;
    }

    public List<Payment> getPayment_list() {
        return payment_list;
    }

    public AddressData getShipping_address() {
        return shipping_address;
    }
}
