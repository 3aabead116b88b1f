/*
 * Wraps the response payload in one RefundAddData held in data; it is null until set.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

/**
 * <pre>
 {
     "errcode":"0",
     "info":"操作成功",
     "data":[{
         "rec_id":"3"
         }]
 }
 </pre>
 */
public class RefundAdd extends BaseBean {
    private RefundAddData data;

    public RefundAddData getData() {
        return data;
    }

    public void setData(RefundAddData data) {
        this.data = data;
    }
}
