package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

/**
 * <pre>
 {
     "errcode": 0,
     "info": "操作成功",
     "total_price": 50,
     "total_count": 0,
     "total_market_price": 50,
     "total_supplier_ids": {
         "21821": 50,
    },
         "supplier_market_price": 50
 }
 </pre>
 */

public class CartSelect extends BaseBean {

}
