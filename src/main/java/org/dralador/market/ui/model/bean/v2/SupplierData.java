package org.dralador.market.ui.model.bean.v2;

import java.util.List;
import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class SupplierData extends ExtensibleBean {

    private String supplier_id;
    private String supplier_name;
    private String tel;
    private String logo_file;
    private String banner_file;
    private String keyword;
    private String is_collection;
    private List<GoodsData> goods_list;

    public String getSupplier_id() {
        return supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public String getTel() {
        return tel;
    }

    public String getLogo_file() {
        return logo_file;
    }

    public String getBanner_file() {
        return banner_file;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public List<GoodsData> getGoods_list() {
        return goods_list;
    }
}
