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
    private String shipping_id;
    private String express_fee;
    private String suppliers_goods_price;
    private String suppliers_goods_number;
    private List<Express> express_list;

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

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public List<GoodsData> getGoods_list() {
        return goods_list;
    }

    public String getShipping_id() {
        return shipping_id;
    }

    public String getExpress_fee() {
        return express_fee;
    }

    public String getSuppliers_goods_price() {
        return suppliers_goods_price;
    }

    public String getSuppliers_goods_number() {
        return suppliers_goods_number;
    }

    public List<Express> getExpress_list() {
        return express_list;
    }
}
