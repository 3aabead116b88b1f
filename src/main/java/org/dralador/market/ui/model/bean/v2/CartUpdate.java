/*
 * Reply to a cart update. The sample's errcode reaches BaseBean's code through the alternate name,
 * and info fills BaseBean's info.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

/**
 * <pre>
 {
     "errcode": 0,
     "info": "操作成功",
     "goods_number": 2,
     "goods_price_show": "25",
     "market_price_show": "25",
     "total": 88,
     "total_goods_count": 4
 }
 </pre>
 */


public class CartUpdate extends BaseBean {

    /**
     * Only goods_number is held from the sample reply. The sample sends it as a number, but it is
     * kept here as a String.
     */
    private String goods_number;

    public String getGoods_number() {
        return goods_number;
    }

    /**
     * This setter lets code store a quantity by hand, kept as text; for example, the sample's 2
     * would be held as "2".
     */
    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }
}
