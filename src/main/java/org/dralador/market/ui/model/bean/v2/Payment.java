package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class Payment extends ExtensibleBean {

    private String pay_id;
    private String pay_name;
    private String pay_code;

    public String getPay_id() {
        return pay_id;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getPay_code() {
        return pay_code;
    }
}
