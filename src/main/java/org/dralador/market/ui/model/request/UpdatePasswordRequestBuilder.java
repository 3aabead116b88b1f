/*
 * Builds the network-only POST that sets a new password for the account found by type and user. An
 * optional Cookie header is added, and build wraps this builder in a single-object request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.support.utils.CharacterUtils;
import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class UpdatePasswordRequestBuilder extends BaseRevisionRequestBuilder{

    public UpdatePasswordRequestBuilder(String type, String user, String pwd, String cookie) {
        super(Request.POST, "http://www.shop.example/json/updatePassWord_fix.php", IRequest.NETWORK_ONLY);

        // The password is reassigned with CharacterUtils.encode before it is put, so the pwd param
        // always carries the encoded value.
        pwd = CharacterUtils.encode(pwd);

        this.putParam("type", type);
        this.putParam("user", user);
        this.putParam("pwd", pwd);

        // The Cookie header is skipped when cookie is null or "", so an empty header value is
        // never sent.
        if (!TextUtils.isEmpty(cookie)) {
            this.putHeader("Cookie", cookie);
        }
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }

}
