/*
 * Builds a GET request for the v1 tag hot path with no required parameters. type and top are
 * optional and are set through chained setters that return the same builder.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

/**
 * 类描述：达人秀推荐tags请求构建者
 */
public class ShowOffRecommendTagsRequestBuilder extends BaseRevisionRequestBuilder {
    public ShowOffRecommendTagsRequestBuilder() {
        super(Request.GET, "http://203.0.113.10/api/v1/tag/hot", IRequest.NETWORK_ONLY);
    }
    public ShowOffRecommendTagsRequestBuilder setType(String type){
        putParam("type",type);
        return this;
    }
    /**
     * top is stored exactly as given, with no emptiness check, so whatever string the caller
     * passes, including null, goes to putParam.
     */
    public ShowOffRecommendTagsRequestBuilder setTop(String top){
        putParam("top",top);
        return this;
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest(this);
    }
}
