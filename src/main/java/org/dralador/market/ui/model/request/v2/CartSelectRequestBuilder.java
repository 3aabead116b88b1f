/*
 * Builds a POST to the cart select endpoint with user_id, select and an optional rec_id. build
 * then wraps the builder in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;
import org.dralador.market.ui.model.request.UrlConst;

public class CartSelectRequestBuilder extends BaseRevisionRequestBuilder {

    public CartSelectRequestBuilder() {
        super(Request.POST, UrlConst.apiHostUrl + "api/v1/cart/select", IRequest.NETWORK_ONLY);
    }

    public CartSelectRequestBuilder withUserId(String userId) {
        putParam("user_id", userId);
        return this;
    }

    /**
     * The selection flag is a String placed under the key select.
     */
    public CartSelectRequestBuilder withSelected(String isSelected) {
        putParam("select", isSelected);
        return this;
    }

    public CartSelectRequestBuilder withRecId(String recId) {
        // TextUtils.isEmpty is true for both null and an empty string, so either value adds no
        // rec_id parameter at all.
        if (!TextUtils.isEmpty(recId)) {
            putParam("rec_id", recId);
        }
        return this;
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
