/*
 * Builds a POST to the goods price endpoint for a batch of goods. Each addGoods call appends a
 * goods id and value pair to a JsonArrayParamBuilder. build turns the whole list into a single
 * data parameter before wrapping the builder in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;
import org.dralador.market.ui.model.bean.extra.jsonparam.BaseJsonParam;
import org.dralador.market.ui.model.bean.extra.jsonparam.builder.JsonArrayParamBuilder;
import org.dralador.market.ui.model.request.UrlConst;

public class GoodsPriceRequestBuilder extends BaseRevisionRequestBuilder {

    /**
     * Unlike CheckoutRequestBuilder, this list is serialized without a size check, so data is put
     * on every build even when no goods were added.
     */
    private JsonArrayParamBuilder<JsonParam> jsonParams = new JsonArrayParamBuilder<>();

    public GoodsPriceRequestBuilder() {
        super(Request.POST, UrlConst.apiHostUrl + "api/v1/goods/price", IRequest.NETWORK_ONLY);
    }

    public GoodsPriceRequestBuilder withUserId(String userId) {
        putParam("user_id", userId);
        return this;
    }

    public GoodsPriceRequestBuilder addGoods(String goodsId, String val) {
        jsonParams.add(new JsonParam(goodsId, val));
        return this;
    }

    @Override
    public IRequest build() {
        putParam("data", jsonParams.toJson());
        return new SimpleObjectRequest<>(this);
    }

    /**
     * This nested entry type has the same two fields as GoodsJsonParam but declares no equals or
     * hashCode of its own.
     */
    public static class JsonParam extends BaseJsonParam {
        private String val;
        private String goods_id;

        public JsonParam(String goodsId, String val) {
            this.val = val;
            this.goods_id = goodsId;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }
    }
}
