/*
 * Describes an article list request whose cache policy comes from the caller. The optional
 * category and the page are added through chained with* calls, each returning the same builder.
 */
package org.dralador.market.ui.model.request;

import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class ArticleListRequestBuilder extends BaseRevisionRequestBuilder {
    public ArticleListRequestBuilder(int cachePolicy) {
        super("http://www.shop.example/json/article_list.php", cachePolicy);
    }

    public ArticleListRequestBuilder withCatId(String catId) {
        // A null or empty catId leaves cat_id out entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(catId)) {
            putParam("cat_id", catId);
        }
        return this;
    }

    public ArticleListRequestBuilder withPage(String page) {
        // page is put without any check, unlike cat_id.
        putParam("page", page);
        return this;
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
