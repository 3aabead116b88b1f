/*
 * Builds the POST that completes a sign-in. The constructor stores the phone number, type, openid,
 * nickname, password and orangeKey as parameters all at once, and build() wraps the builder in a
 * SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.RequestBuilder;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

public class OathConsummateRequestBuilder extends RequestBuilder{
    public OathConsummateRequestBuilder(String mobile, String type, String openId, String nickname, String password, String orangeKey) {
        super(Request.POST, "http://203.0.113.10/api/v1/login/signin", IRequest.NETWORK_ONLY);
        putParam("mobile_phone", mobile);
        putParam("type", type);
        putParam("openid", openId);
        // The nickname argument goes out under the user_name key.
        putParam("user_name", nickname);
        putParam("password", password);
        // orangeKey goes out under the invite_code key.
        putParam("invite_code", orangeKey);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
