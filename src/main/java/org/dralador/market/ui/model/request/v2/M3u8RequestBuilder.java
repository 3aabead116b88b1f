package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.RequestBuilder;
import cn.lanveza.data.request.impl.SimpleStringRequest;

public class M3u8RequestBuilder extends RequestBuilder {

    public M3u8RequestBuilder(String url) {
        super(0, url, 2);
    }


    @Override
    public IRequest build() {
        return new SimpleStringRequest<>(this);
    }
}
