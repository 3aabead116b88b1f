/*
 * Holds three price values as strings: total_market_price, total_shop_price and save_rate. The
 * sample lists further keys, such as rec_id and price_vip, that have no field here, so this class
 * does not capture them.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

/**
 * <pre>
 {
     "errcode": 0,
     "info": "操作成功",
     "data": {
         "rec_id": "4366",
         "total_market_price": 3998,
         "total_shop_price": 3284,
         "save_rate": "18%",
         "supplier_market_price": 50,
         "supplier_shop_price": 50,
         "price_vip": 0
     }
 }
 </pre>
 */

public class GoodsPriceData extends ExtensibleBean {
    /**
     * 总市场价(总吊牌价)
     */
    private String total_market_price;
    /**
     * 总一折价(总销售价)
     */
    private String total_shop_price;
    /**
     * 优惠率
     */
    private String save_rate;


    public String getTotal_market_price() {
        return total_market_price;
    }

    public void setTotal_market_price(String total_market_price) {
        this.total_market_price = total_market_price;
    }

    public String getTotal_shop_price() {
        return total_shop_price;
    }

    public void setTotal_shop_price(String total_shop_price) {
        this.total_shop_price = total_shop_price;
    }

    /**
     * save_rate keeps its percent sign, as in "18%", and must be stripped before parsing. The
     * sample's (3998 - 3284) / 3998 ≈ 0.179 is consistent with that value, but nothing here
     * computes it.
     */
    public String getSave_rate() {
        return save_rate;
    }

    public void setSave_rate(String save_rate) {
        this.save_rate = save_rate;
    }

}
