package org.dralador.market.ui.model.bean.v2;

import java.util.List;
import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class StoreInfoData extends ExtensibleBean {

    private String supplier_name;
    private String logo_file;
    private List<String> supplier_desc;
    private String add_time;
    private String region;
    private String address;
    private String tel;

    public String getSupplier_name() {
        return supplier_name;
    }

    public String getLogo_file() {
        return logo_file;
    }

    public List<String> getSupplier_desc() {
        return supplier_desc;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }
}
