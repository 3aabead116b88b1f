/*
 * Builds a GET request for the v1 store search path. keyword and user_id are added only when
 * non-empty, while page is added whenever its setter is called.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.support.utils.CharacterUtils;
import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class StoreSearchRequestBuilder extends BaseRevisionRequestBuilder {
    public StoreSearchRequestBuilder() {
        super(Request.GET, "http://203.0.113.10/api/v1/store/search", IRequest.NETWORK_ONLY);
    }

    public StoreSearchRequestBuilder setKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            // The keyword is encoded with CharacterUtils.encode before it is stored, as in the
            // show search builder, so callers pass raw text.
            putParam("keyword", CharacterUtils.encode(keyword));
        }
        return this;
    }

    /**
     * Here page is taken as a ready-made string, whereas ShowSearchRequestBuilder converts an int.
     */
    public StoreSearchRequestBuilder setPage(String page) {
        putParam("page", page);
        return this;
    }
    public StoreSearchRequestBuilder setUserId(String userId){
        if (!TextUtils.isEmpty(userId)){
            putParam("user_id", userId);
        }
        return this;
    }
    @Override
    public IRequest build() {
        return new SimpleObjectRequest(this);
    }
}
