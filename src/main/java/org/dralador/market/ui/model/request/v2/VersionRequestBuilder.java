/*
 * Builds a GET request for the v1 version path with type fixed to android.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.RequestBuilder;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

/**
 * Extends the library RequestBuilder directly, so unlike the other builders in this package it
 * does not inherit from BaseRevisionRequestBuilder.
 */
public class VersionRequestBuilder extends RequestBuilder {
    public VersionRequestBuilder(){
        super(Request.GET,"http://203.0.113.10/api/v1/version", IRequest.NETWORK_ONLY);
        putParam("type", "android");
    }
    @Override
    public IRequest build() {
        return new SimpleObjectRequest(this);
    }
}
