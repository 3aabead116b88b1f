/*
 * Builds a GET that checks a code for a phone number. build() wraps the builder in a
 * SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.RequestBuilder;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

public class RegVerifyRequestBuilder extends RequestBuilder{
    public RegVerifyRequestBuilder(String mobile, String code) {
        super(Request.GET, "http://203.0.113.10/api/v1/login/validationcode", IRequest.NETWORK_ONLY);
        // The phone number is sent under the mobile key, not the mobile_phone key that the other
        // builders use.
        putParam("mobile", mobile);
        putParam("code", code);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
