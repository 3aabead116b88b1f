/*
 * Builds a POST that saves a user's profile. The constructor stores the id, skill, about text,
 * image and photos as parameters in one step, and build() wraps the builder in a
 * SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class MasterEditRequestBuilder extends BaseRevisionRequestBuilder {
    public MasterEditRequestBuilder(String uid, String skill, String about, String image, String photos) {
        super(Request.POST,   "http://203.0.113.10/api/v1/user/save", IRequest.NETWORK_ONLY);
        putParam("user_id", uid);
        // The skill argument is sent under the alias key; it has no key of its own.
        putParam("alias", skill);
        putParam("about", about);
        putParam("image", image);
        putParam("photos", photos);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
