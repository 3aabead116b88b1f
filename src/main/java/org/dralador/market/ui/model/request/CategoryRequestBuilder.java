/*
 * Describes a parameterless GET request for category data under the LOCAL_AND_NETWORK policy;
 * since nothing varies, every instance yields the same request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class CategoryRequestBuilder extends BaseRevisionRequestBuilder {
    public CategoryRequestBuilder() {
        super(Request.GET, "http://www.shop.example/json/v2/category_fix.php", IRequest.LOCAL_AND_NETWORK);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
