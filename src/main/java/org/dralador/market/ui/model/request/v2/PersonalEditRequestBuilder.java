/*
 * Builds a POST that edits one user field. The constructor stores the user id, the type and the
 * new description, and build() wraps the builder in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class PersonalEditRequestBuilder extends BaseRevisionRequestBuilder{

    public PersonalEditRequestBuilder(String uid, String type, String desc) {
        super(Request.POST, "http://203.0.113.10/api/v1/user/edit", IRequest.NETWORK_ONLY);
        putParam("type", type);
        putParam("user_id", uid);
        // desc is stored as given, with no empty check, unlike the optional setters in other
        // builders.
        putParam("desc", desc);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
