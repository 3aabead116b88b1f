/*
 * Builds a request for the v2 show search path. type, page and keyword are optional and are set
 * through chained setters, each returning the same builder, before build wraps it in a
 * SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.support.utils.CharacterUtils;
import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

/**
 * 类描述：达人秀搜索请求构建者
 */
public class ShowSearchRequestBuilder extends BaseRevisionRequestBuilder {
    public ShowSearchRequestBuilder() {
        // Uses the base constructor form that takes no explicit HTTP method, so the method is
        // whatever that constructor picks.
        super("http://203.0.113.10/api/v2/show/search", IRequest.NETWORK_ONLY);
    }
    public ShowSearchRequestBuilder setType(String type){
        putParam("type",type);
        return this;
    }
    public ShowSearchRequestBuilder setPage(int page){
        // The int page is converted to its decimal string, so page 3 is sent as "3".
        putParam("page",String.valueOf(page));
        return this;
    }
    public ShowSearchRequestBuilder setKeyword(String keyword){
        if (!TextUtils.isEmpty(keyword)) {
            putParam("keyword", CharacterUtils.encode(keyword));
        }
        return this;
    }
    @Override
    public IRequest build() {
        return new SimpleObjectRequest(this);
    }
}
