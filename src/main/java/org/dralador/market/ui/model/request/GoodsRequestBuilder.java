/*
 * Describes a GET request for one goods item's detail by goods_id under NETWORK_FALLBACK_LOCAL,
 * wrapped in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class GoodsRequestBuilder extends BaseRevisionRequestBuilder {

    public GoodsRequestBuilder(String goodsId) {
        super(Request.GET, "http://www.shop.example/json/goods_fix.php", IRequest.NETWORK_FALLBACK_LOCAL);
        putParam("goods_id", goodsId);
    }

    /**
     * Adds user_id to the request; it returns void, so it cannot be chained and must be a separate
     * call on the builder.
     */
    public void setUserId(String userId) {
        putParam("user_id", userId);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
