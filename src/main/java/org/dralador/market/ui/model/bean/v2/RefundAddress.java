/*
 * Wraps the data object of the sample, a back_id with a back_address, in a RefundAddressData; it
 * stays null until setData is called.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

/**
 * <pre>
 {
     "errcode":"0",
     "info":"操作成功",
     "data":{
         "back_id":"2",
     "back_address":"\u8fd9\u8fdb\u8d27\u7684\u5730\u5740"
     }
 }
 </pre>
 */

public class RefundAddress extends BaseBean {
    private RefundAddressData data;

    public RefundAddressData getData() {
        return data;
    }

    public void setData(RefundAddressData data) {
        this.data = data;
    }
}
