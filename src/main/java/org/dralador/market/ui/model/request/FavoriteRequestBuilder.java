/*
 * Describes a GET request that adds a goods item to a user's collection. The goods id goes out
 * under the key "id", not "goods_id" as in CollectDeleteRequestBuilder.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class FavoriteRequestBuilder extends BaseRevisionRequestBuilder {

    public FavoriteRequestBuilder(String goodsId, String uid) {
        super(Request.GET, "http://www.shop.example/json/InserCollect.php", IRequest.NETWORK_ONLY);

        putParam("id", goodsId);
        putParam("uid", uid);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
