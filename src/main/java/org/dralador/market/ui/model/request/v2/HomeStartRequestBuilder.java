/*
 * Builds a parameterless GET for the home start endpoint; build only wraps the builder in a
 * SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;
import org.dralador.market.ui.model.request.UrlConst;

public class HomeStartRequestBuilder extends BaseRevisionRequestBuilder {


    public HomeStartRequestBuilder() {
        // This is the same string as UrlConst.homeStartUrl, written here as apiHostUrl plus a
        // literal path.
        super(Request.GET, UrlConst.apiHostUrl + "api/v1/home/start", IRequest.NETWORK_ONLY);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
