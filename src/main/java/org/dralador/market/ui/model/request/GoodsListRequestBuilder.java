/*
 * Describes a paged, sorted GET request for goods in a category, with the cache policy chosen by
 * the caller. Optional brand and attribute filters are added through chained with* calls that
 * return the same builder.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class GoodsListRequestBuilder extends BaseRevisionRequestBuilder {
    public GoodsListRequestBuilder(String categoryId, String field, int pageIndex, boolean isDesc, int cachePolicy) {
        super(Request.GET, "http://www.shop.example/json/goodsList_fix.php", cachePolicy);

        putParam("cat_id", categoryId);
        putParam("field", field);
        putParam("page", String.valueOf(pageIndex));
        // isDesc picks the sort direction: true sends order "desc" and false sends "asc";
        // pageIndex 2 is sent as "2".
        putParam("order", isDesc ? "desc" : "asc");
    }

    /**
     * Unlike ArticleListRequestBuilder.withCatId, brand and filter_attr are put without any empty
     * check.
     */
    public GoodsListRequestBuilder withBrand(String brand) {
        putParam("brand", brand);
        return this;
    }

    public GoodsListRequestBuilder withFilterAttr(String filterAttr) {
        putParam("filter_attr", filterAttr);
        return this;
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
