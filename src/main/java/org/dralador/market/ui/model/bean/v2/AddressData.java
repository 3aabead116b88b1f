/*
 * One delivery address: id, consignee, mobile, street address, area, a default flag, and province,
 * city and district, all kept as strings.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class AddressData extends ExtensibleBean {

    private String address_id;
    private String consignee;
    private String mobile;
    private String address;
    /**
     * area sits beside separate province, city and district fields, and this class does not keep
     * them in step.
     */
    private String area;
    /**
     * is_default is a flag string that this class does not convert, so any check must compare the
     * text the reply uses.
     */
    private String is_default;
    private String province;
    private String city;
    private String district;

    public String getAddress_id() {
        return address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
