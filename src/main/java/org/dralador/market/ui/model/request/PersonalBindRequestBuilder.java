/*
 * Builds the network-only POST that binds a contact of the given type, held in user, to the
 * account uid. An optional Cookie header is added, and build wraps this builder in a single-object
 * request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class PersonalBindRequestBuilder extends BaseRevisionRequestBuilder{

    public PersonalBindRequestBuilder(String type, String user, String uid, String cookie) {
        super(Request.POST, "http://www.shop.example/json/bind_fix.php", IRequest.NETWORK_ONLY);

        this.putParam("type", type);
        this.putParam("user", user);
        this.putParam("uid", uid);

        // The header is added only for a non-null, non-empty cookie, so callers without a session
        // can pass null.
        if (!TextUtils.isEmpty(cookie)) {
            this.putHeader("Cookie", cookie);
        }


    }
    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }

}
