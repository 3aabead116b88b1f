/*
 * Pairs a goods id with a value string as one entry of the checkout goods JSON array; identity
 * rests on the goods id alone.
 */
package org.dralador.market.ui.model.request.v2;

import org.dralador.market.ui.model.bean.extra.jsonparam.BaseJsonParam;

public class GoodsJsonParam extends BaseJsonParam {

    private String goods_id;
    private String val;

    public GoodsJsonParam(String goodsId, String val) {
        this.goods_id = goodsId;
        this.val = val;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    /**
     * Two params with the same goods_id but different val are equal, which keeps them consistent
     * with hashCode, since that also reads only goods_id.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // A non-GoodsJsonParam argument throws ClassCastException here, and a null goods_id throws
        // NullPointerException.
        GoodsJsonParam param = (GoodsJsonParam) o;
        return this.goods_id.equals(param.getGoods_id());
    }

    @Override
    public int hashCode() {
        return goods_id.hashCode();
    }
}
