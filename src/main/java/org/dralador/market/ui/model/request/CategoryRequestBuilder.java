package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class CategoryRequestBuilder extends BaseRevisionRequestBuilder {
    public CategoryRequestBuilder() {
        super(0, "http://www.shop.example/json/v2/category_fix.php", 1);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
