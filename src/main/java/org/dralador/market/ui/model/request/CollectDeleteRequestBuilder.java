/*
 * Describes a GET request that removes one goods item from a user's collection, identified by uid
 * and goods_id. It runs under NETWORK_ONLY and is wrapped in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class CollectDeleteRequestBuilder extends BaseRevisionRequestBuilder {
    public CollectDeleteRequestBuilder(String uid, String goodsId) {
        super(Request.GET, "http://www.shop.example/json/del_collect_goods.php", IRequest.NETWORK_ONLY);

        putParam("uid", uid);
        putParam("goods_id", goodsId);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
