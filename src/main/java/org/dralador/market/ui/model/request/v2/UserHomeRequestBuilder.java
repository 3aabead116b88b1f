/*
 * Builds a request for the v2 user home path, with user_id supplied through a chained setter.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

/**
 * 类描述：个人页面网络请求构建者
 */
public class UserHomeRequestBuilder extends BaseRevisionRequestBuilder{

    public UserHomeRequestBuilder() {
        // This is the only builder here that passes LOCAL_AND_NETWORK instead of NETWORK_ONLY. It
        // also uses the constructor form that takes no explicit HTTP method.
        super("http://203.0.113.10/api/v2/user/home", IRequest.LOCAL_AND_NETWORK);
    }
    public UserHomeRequestBuilder setUserId(String userId){
        putParam("user_id", userId);
        return this;
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest(this);
    }
}
