/*
 * Describes a request for one goods item's comments, keyed by goods_id, under
 * NETWORK_FALLBACK_LOCAL. The HTTP method is left to the base constructor, and build() produces a
 * SimpleListRequest.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleListRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class GoodsCommentListRequestBuilder extends BaseRevisionRequestBuilder {
    public GoodsCommentListRequestBuilder(String goodsId) {
        super("http://www.shop.example/json/goods_comment.php", IRequest.NETWORK_FALLBACK_LOCAL);
        putParam("goods_id", goodsId);
    }

    @Override
    public IRequest build() {
        return new SimpleListRequest<>(this);
    }
}
