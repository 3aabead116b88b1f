package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

/**
 * <pre>
 {
     "errcode": 0,
     "info": "操作成功",
     "total_price": 3284,
     "total_count": 5,
     "rec_id": "4366",
         "brand_id": "21980",
     "total_market_price": 3998,
     "total_supplier_ids": {
         "21821": "7866",
         "21980": "12"
     }
 }
 </pre>
 */

public class CartAdd extends BaseBean {
}
