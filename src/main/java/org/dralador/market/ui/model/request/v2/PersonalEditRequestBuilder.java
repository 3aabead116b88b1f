package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class PersonalEditRequestBuilder extends BaseRevisionRequestBuilder{

    public PersonalEditRequestBuilder(String uid, String type, String desc) {
        super(1, "http://203.0.113.10/api/v1/user/edit", 2);
        putParam("type", type);
        putParam("user_id", uid);
        putParam("desc", desc);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
