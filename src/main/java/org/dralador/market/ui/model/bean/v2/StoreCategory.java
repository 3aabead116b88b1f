/*
 * Wraps a private list of StoreCategoryData as data on a BaseBean; a null list stays null.
 */
package org.dralador.market.ui.model.bean.v2;

import java.util.List;

import org.dralador.market.ui.model.bean.base.BaseBean;

/**
 * 发现好物：品类
 */
public class StoreCategory extends BaseBean {

    private List<StoreCategoryData> data;

    public List<StoreCategoryData> getData() {
        return data;
    }

    public void setData(List<StoreCategoryData> data) {
        this.data = data;
    }

}
