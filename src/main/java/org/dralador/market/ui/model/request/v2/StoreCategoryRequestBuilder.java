/*
 * Builds a GET request for the v1 store category path. Its only parameter, supplier_id, is added
 * through a chained setter and is left out if the setter is never called.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class StoreCategoryRequestBuilder extends BaseRevisionRequestBuilder {
    public StoreCategoryRequestBuilder() {
        super(Request.GET, "http://203.0.113.10/api/v1/store/category", IRequest.NETWORK_ONLY);
    }
    public StoreCategoryRequestBuilder setSupplierId(String supplierId){
        putParam("supplier_id",supplierId);
        return this;
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest(this);
    }
}
