/*
 * Builds the network-only POST for logging in with a third-party identity. The openid, access
 * token and provider type given to the constructor are the only params, and build wraps this
 * builder in a single-object request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

/**
 * 第三方登录-登录
 */
public class OathLoginRequestBuilder extends BaseRevisionRequestBuilder{

    public OathLoginRequestBuilder(String openid, String access_token, String type) {
        super(Request.POST, "http://www.shop.example/json/v2/oath_login_fix.php", IRequest.NETWORK_ONLY);

        this.putParam("openid", openid);
        this.putParam("access_token", access_token);
        this.putParam("type", type);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }

}
