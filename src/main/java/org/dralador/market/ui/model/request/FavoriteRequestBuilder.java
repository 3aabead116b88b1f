package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class FavoriteRequestBuilder extends BaseRevisionRequestBuilder {

    public FavoriteRequestBuilder(String goodsId, String uid) {
        super(0, "http://www.shop.example/json/InserCollect.php", 2);

        putParam("id", goodsId);
        putParam("uid", uid);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
