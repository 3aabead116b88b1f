/*
 * Builds a GET request for the v2 show index with user_id and time, and build wraps the builder in
 * a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

/**
 * 类描述：达人秀列表请求构建者（最新）
 */
public class ShowOffListNewestRequestBuilder extends BaseRevisionRequestBuilder{

    public ShowOffListNewestRequestBuilder(String uid,String time) {
        super(Request.GET, "http://203.0.113.10/api/v2/show/index", IRequest.NETWORK_ONLY);
        // Neither value is checked for emptiness, unlike in the recommend builder, so a null or
        // empty value reaches putParam unchanged.
        putParam("user_id", uid);
        putParam("time", time);
    }

    @Override
    public IRequest build(){
        return new SimpleObjectRequest(this);
    }
}
