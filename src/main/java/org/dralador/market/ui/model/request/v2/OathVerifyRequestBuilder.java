/*
 * Builds the POST that checks a sign-in code. The phone number, type, openid and code are all
 * stored by the constructor, and build() wraps the builder in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.RequestBuilder;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

public class OathVerifyRequestBuilder extends RequestBuilder{
    public OathVerifyRequestBuilder(String mobile, String type, String openId, String code) {
        super(Request.POST, "http://203.0.113.10/api/v1/login/validation", IRequest.NETWORK_ONLY);
        // The phone number is sent under mobile_phone, the same key that the sign-in builder uses.
        putParam("mobile_phone", mobile);
        putParam("type", type);
        putParam("openid", openId);
        putParam("code", code);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
