package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class CollectDeleteRequestBuilder extends BaseRevisionRequestBuilder {
    public CollectDeleteRequestBuilder(String uid, String goodsId) {
        super(0, "http://www.shop.example/json/del_collect_goods.php", 2);

        putParam("uid", uid);
        putParam("goods_id", goodsId);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
