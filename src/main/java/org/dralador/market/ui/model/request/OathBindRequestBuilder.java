/*
 * Builds the network-only POST that binds a third-party identity (openid, access token and type)
 * to an account given by user, act and a password. The constructor sets every param and an
 * optional Cookie header, and build wraps this builder in a single-object request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.support.utils.CharacterUtils;
import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

/**
 * 第三方登录-绑定
 */
public class OathBindRequestBuilder extends BaseRevisionRequestBuilder{

    public OathBindRequestBuilder(String openid, String accessToken, String type, String user, String act, String pwd, String cookie) {
        super(Request.POST, "http://www.shop.example/json/v2/oath_bind_fix.php", IRequest.NETWORK_ONLY);

        // The parameter is reassigned with CharacterUtils.encode before it is put, so the pwd
        // param always holds the encoded value, never the caller's raw string.
        pwd = CharacterUtils.encode(pwd);

        this.putParam("openid", openid);
        this.putParam("access_token", accessToken);
        this.putParam("type", type);
        this.putParam("user", user);
        this.putParam("pwd", pwd);
        this.putParam("act", act);

        // TextUtils.isEmpty is true for both null and "", so a Cookie header is added only when a
        // non-empty value is passed.
        if (!TextUtils.isEmpty(cookie)) {
            this.putHeader("Cookie", cookie);
        }
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }

}
