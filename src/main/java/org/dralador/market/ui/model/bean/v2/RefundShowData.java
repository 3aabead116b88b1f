package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class RefundShowData extends ExtensibleBean {

    private String user;
    private String desc;
    private String time;
    private String title;

    public String getUser() {
        return user;
    }

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
