/*
 * Assembles a POST to the checkout endpoint. user_id and an optional address_id are set directly,
 * while goods and express entries gather in two JsonArrayParamBuilder lists. Those lists are
 * turned into JSON strings only when build runs, so build must come after every addGoods and
 * addExpress call.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;
import org.dralador.market.ui.model.bean.extra.jsonparam.builder.JsonArrayParamBuilder;
import org.dralador.market.ui.model.request.UrlConst;

/**
 * 结算
 */
public class CheckoutRequestBuilder extends BaseRevisionRequestBuilder {

    /**
     * Both lists start empty; the set methods may replace them, even with null, which build
     * tolerates by skipping that parameter.
     */
    private JsonArrayParamBuilder<GoodsJsonParam> goodsBuilder = new JsonArrayParamBuilder<>();
    private JsonArrayParamBuilder<ExpressJsonParam> expressBuilder = new JsonArrayParamBuilder<>();

    public CheckoutRequestBuilder() {
        super(Request.POST, UrlConst.apiHostUrl + "api/v1/checkout", IRequest.NETWORK_ONLY);
    }

    public CheckoutRequestBuilder withUserId(String userId) {
        putParam("user_id", userId);
        return this;
    }

    public CheckoutRequestBuilder addGoods(String goodsId, String val) {
        goodsBuilder.add(new GoodsJsonParam(goodsId, val));
        return this;
    }

    /**
     * Each call appends a GoodsJsonParam-style entry pairing a supplier id with a shipping id.
     */
    public CheckoutRequestBuilder addExpress(String suppId, String shippingId) {
        expressBuilder.add(new ExpressJsonParam(suppId, shippingId));
        return this;
    }

    public CheckoutRequestBuilder setGoodsBuilder(JsonArrayParamBuilder<GoodsJsonParam> goodsBuilder) {
        this.goodsBuilder = goodsBuilder;
        return this;
    }

    public CheckoutRequestBuilder setExpressBuilder(JsonArrayParamBuilder<ExpressJsonParam> expressBuilder) {
        this.expressBuilder = expressBuilder;
        return this;
    }

    /**
     * A null or empty id adds no address_id parameter.
     */
    public CheckoutRequestBuilder withAddressId(String addressId) {
        if (!TextUtils.isEmpty(addressId)) {
            putParam("address_id", addressId);
        }
        return this;
    }

    @Override
    public IRequest build() {
        // goods and express are put only when their list is non-null and holds at least one entry,
        // so with no addGoods calls the goods key is absent rather than an empty JSON array.
        if (goodsBuilder != null && goodsBuilder.size() > 0) {
            putParam("goods", goodsBuilder.toJson());
        }
        if (expressBuilder != null && expressBuilder.size() > 0) {
            putParam("express", expressBuilder.toJson());
        }
        return new SimpleObjectRequest<>(this);
    }
}
