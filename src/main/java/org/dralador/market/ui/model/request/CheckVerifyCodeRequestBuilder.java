/*
 * Describes a POST request that checks a verification code for a mobile or email account. It sends
 * the account under a field named after its type, along with the type, the code and act "check".
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class CheckVerifyCodeRequestBuilder extends BaseRevisionRequestBuilder {
    public CheckVerifyCodeRequestBuilder(String accountType, String account, String verifyCode, String cookie) {
        super(Request.POST, "http://www.shop.example/json/verifyCode/verifyCode.php", IRequest.NETWORK_ONLY);

        // accountType must be non-null, since equals is called on it; a type other than "mobile"
        // or "email" returns early, leaving the request with no parameters and no Cookie header.
        if (accountType.equals("mobile")) {
            putParam("mobile", account);
        } else if (accountType.equals("email")) {
            putParam("email", account);
        } else return;

        putParam("type", accountType);
        putParam("verify_code", verifyCode);
        putParam("act", "check");

        // The Cookie header is added only for a non-null, non-empty cookie.
        if (!TextUtils.isEmpty(cookie)) {
            putHeader("Cookie", cookie);
        }
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
