/*
 * Describes a POST activation request carrying uid, mobile, email, pwd and nickname, plus a fixed
 * acr value of "app". Each value is put as given, and build() wraps the builder in a
 * SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class ActiveRequestBuilder extends BaseRevisionRequestBuilder {
    public ActiveRequestBuilder(String uid, String mobile, String email, String pwd, String nickname, String cookie) {
        super(Request.POST, "http://www.shop.example/json/v2/activate_fix.php", IRequest.NETWORK_ONLY);

        putParam("acr", "app");
        putParam("uid", uid);
        putParam("mobile", mobile);
        putParam("email", email);
        putParam("pwd", pwd);
        putParam("nickname", nickname);
        // A Cookie header is sent only when cookie is neither null nor empty.
        if (!TextUtils.isEmpty(cookie)) {
            putHeader("Cookie", cookie);
        }
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
