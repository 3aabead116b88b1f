package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

/**
 * <pre>
 {
     "errcode": 0,
     "info": "操作成功",
     "total_price": 3284,
     "total_count": 5,
     "total_market_price": 3998,
     "total_supplier_ids": {
         "21821": 7866
     },
         "supplier_market_price": 760
 }
 </pre>
 */

public class CartDelete extends ExtensibleBean {

}
