/*
 * Holds one StoreInfoData as data in a private field that only the accessors can reach.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

/**
 * 发现好物：主页商铺介绍
 */
public class StoreInfo extends BaseBean {

    private StoreInfoData data;

    public StoreInfoData getData() {
        return data;
    }

    public void setData(StoreInfoData data) {
        this.data = data;
    }
}
