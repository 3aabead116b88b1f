/*
 * Collects the fields of a new order and turns them into a POST. Plain fields go into the
 * parameters as soon as they are set. Goods and express entries instead collect in two
 * JsonArrayParamBuilder lists, and build() turns each list into a single parameter. Because that
 * step happens only inside build(), every goods and express entry must be added before build() is
 * called.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import android.content.Context;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;
import org.dralador.market.ui.model.bean.extra.jsonparam.builder.JsonArrayParamBuilder;

public class OrderAddRequestBuilder extends BaseRevisionRequestBuilder {

    /**
     * Goods entries, each a goods id and number pair. addGoods appends to this list, and setGoods
     * replaces it wholesale.
     */
    private JsonArrayParamBuilder<GoodsJsonParam> goodsParams = new JsonArrayParamBuilder<>();
    /**
     * Express entries, each a supplier id and shipping id pair, kept and replaced in the same way
     * as the goods list.
     */
    private JsonArrayParamBuilder<ExpressJsonParam> expressParams = new JsonArrayParamBuilder<>();

    public OrderAddRequestBuilder(Context context) {
        super(Request.POST, "http://203.0.113.10/api/v1/order/add", IRequest.NETWORK_ONLY);
    }

    public OrderAddRequestBuilder setUserId(String userId) {
        putParam("user_id", userId);
        return this;
    }

    public OrderAddRequestBuilder addGoods(String goodsId, String number) {
        goodsParams.add(new GoodsJsonParam(goodsId, number));
        return this;
    }

    public OrderAddRequestBuilder addExpress(String suppId, String shippingId) {
        expressParams.add(new ExpressJsonParam(suppId, shippingId));
        return this;
    }

    /**
     * Replaces the collected goods list and drops any entries added before. build() tolerates a
     * null list and then sends no goods key.
     */
    public OrderAddRequestBuilder setGoods(JsonArrayParamBuilder<GoodsJsonParam> paramBuilder) {
        this.goodsParams = paramBuilder;
        return this;
    }

    public OrderAddRequestBuilder setExpress(JsonArrayParamBuilder<ExpressJsonParam> paramBuilder) {
        this.expressParams = paramBuilder;
        return this;
    }

    public OrderAddRequestBuilder setAddressId(String addressId) {
        // Null or empty ids are skipped, so the address_id key is left out rather than sent blank.
        if (!TextUtils.isEmpty(addressId)) {
            putParam("address_id", addressId);
        }

        return this;
    }

    public OrderAddRequestBuilder setPayId(String payId) {
        // Null or empty ids are skipped, so the pay_id key is left out rather than sent blank.
        if (!TextUtils.isEmpty(payId)) {
            putParam("pay_id", payId);
        }

        return this;
    }

    @Override
    public IRequest build() {
        // A null or empty list adds no goods key. After two addGoods calls, the key holds the
        // toJson text of both entries.
        if (goodsParams != null && goodsParams.size() > 0) {
            putParam("goods", goodsParams.toJson());
        }

        // The same rule applies to express: the key is present only when at least one entry
        // exists.
        if (expressParams != null && expressParams.size() > 0) {
            putParam("express", expressParams.toJson());
        }

        return new SimpleObjectRequest<>(this);
    }

}
