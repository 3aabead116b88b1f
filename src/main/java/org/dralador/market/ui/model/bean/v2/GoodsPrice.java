/*
 * Wraps the data object of the sample response in a GoodsPriceData. The errcode and info keys
 * shown in the sample are not fields declared in this class.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

/**
 * <pre>
 {
     "errcode": 0,
     "info": "操作成功",
     "data": {
         "total_market_price": 3998,
         "total_shop_price": 3284,
         "save_rate": "18%"
     }
 }
 </pre>
 */

public class GoodsPrice extends BaseBean {
    private GoodsPriceData data;

    public GoodsPriceData getData() {
        return data;
    }

    public void setData(GoodsPriceData data) {
        this.data = data;
    }
}
