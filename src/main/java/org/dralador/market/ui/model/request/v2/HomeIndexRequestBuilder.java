/*
 * Builds a paged GET for the home index endpoint, sending the page number as a decimal string.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;
import org.dralador.market.ui.model.request.UrlConst;

public class HomeIndexRequestBuilder extends BaseRevisionRequestBuilder {


    public HomeIndexRequestBuilder() {
        // Uses UrlConst.homeIndexUrl directly instead of concatenating apiHostUrl, and passes
        // NETWORK_FALLBACK_LOCAL rather than NETWORK_ONLY.
        super(Request.GET, UrlConst.homeIndexUrl, IRequest.NETWORK_FALLBACK_LOCAL);
    }
    
    public HomeIndexRequestBuilder withPage(int page) {
        // String.valueOf turns page 3 into the string 3; no lower bound is checked, so 0 or
        // negative pages are sent as given.
        putParam("page", String.valueOf(page));
        return this;
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
