/*
 * Builds a list query with an optional keyword and an optional user id. Each is added only when it
 * is non-empty, so an unset filter leaves its key out entirely. build() wraps the builder in a
 * SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.RequestBuilder;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.support.utils.CharacterUtils;

public class ShowListRequestBuilder extends RequestBuilder{


    public ShowListRequestBuilder() {
        super("http://203.0.113.10/api/v2/show/list", IRequest.NETWORK_ONLY);

    }

    public ShowListRequestBuilder setKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            // The keyword is passed through CharacterUtils.encode before it is stored, so the
            // value sent is the encoded form, not the raw text.
            String key = CharacterUtils.encode(keyword);
            putParam("keyword", key);
        }
        return this;
    }


    public ShowListRequestBuilder setUserId(String uid) {
        // TextUtils.isEmpty is true for both null and "", so either one leaves user_id out.
        if (!TextUtils.isEmpty(uid)) {
            putParam("user_id", uid);
        }

        return this;
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
