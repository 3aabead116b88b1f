/*
 * Builds a GET request for the v1 store info path, with supplier_id and user_id set through
 * chained setters that return the builder.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class StoreInfoRequestBuilder extends BaseRevisionRequestBuilder {
    public StoreInfoRequestBuilder() {
        super(Request.GET, "http://203.0.113.10/api/v1/store/info", IRequest.NETWORK_ONLY);
    }

    public StoreInfoRequestBuilder setSupplierId(String suppId){
        putParam("supplier_id",suppId);
        return this;
    }
    /**
     * Unlike the store search and store show builders, this setter adds user_id even when the
     * value is empty or null.
     */
    public StoreInfoRequestBuilder setUserId(String uid){
        putParam("user_id",uid);
        return this;
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest(this);
    }
}
