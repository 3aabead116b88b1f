/*
 * Builds a GET request for the given url with the NETWORK_ONLY strategy; build() wraps the builder
 * in a SimpleStringRequest, so the response is handled as plain text rather than as an object.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.RequestBuilder;
import cn.lanveza.data.request.impl.SimpleStringRequest;

public class M3u8RequestBuilder extends RequestBuilder {

    public M3u8RequestBuilder(String url) {
        super(Request.GET, url, IRequest.NETWORK_ONLY);
    }


    @Override
    public IRequest build() {
        return new SimpleStringRequest<>(this);
    }
}
