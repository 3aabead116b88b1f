/*
 * Builds the network-only POST that registers a new account from a third-party identity, adding a
 * mobile number, nickname and password. The constructor sets all params and an optional Cookie
 * header, and build wraps this builder in a single-object request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.support.utils.CharacterUtils;
import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

/**
 * 第三方登录-注册
 */
public class OathRegRequestBuilder extends BaseRevisionRequestBuilder{

    public OathRegRequestBuilder(String openid, String accessToken, String type, String mobile, String nickname, String pwd, String cookie) {
        super(Request.POST, "http://www.shop.example/json/v2/oath_reg_fix.php", IRequest.NETWORK_ONLY);

        // The password is replaced by its CharacterUtils.encode result before putParam, so only
        // the encoded form is ever placed in pwd.
        pwd = CharacterUtils.encode(pwd);

        this.putParam("openid", openid);
        this.putParam("access_token", accessToken);
        this.putParam("type", type);
        this.putParam("mobile", mobile);
        this.putParam("nickname", nickname);
        this.putParam("pwd", pwd);

        // A null or empty cookie leaves the request with no Cookie header at all, rather than an
        // empty one.
        if (!TextUtils.isEmpty(cookie)) {
            this.putHeader("Cookie", cookie);
        }
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }

}
