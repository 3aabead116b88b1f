/*
 * Builds a GET to the integral add endpoint whose two parameters are fixed in the constructor, so
 * build can be called straight after construction.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;
import org.dralador.market.ui.model.request.UrlConst;

public class IntegralAddRequestBuilder extends BaseRevisionRequestBuilder {

    public IntegralAddRequestBuilder(String uid, String ename) {
        super(Request.GET, UrlConst.apiHostUrl + "api/v1/integral/add", IRequest.NETWORK_ONLY);
        putParam("user_id", uid);
        // The second argument is sent under the key enname.
        putParam("enname", ename);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
