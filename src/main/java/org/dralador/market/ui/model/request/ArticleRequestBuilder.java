/*
 * Describes a GET request for one article by article_id, with the cache policy chosen by the
 * caller.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class ArticleRequestBuilder extends BaseRevisionRequestBuilder {
    public ArticleRequestBuilder(String articleId, String userId, int cachePolicy) {
        super(Request.GET, "http://www.shop.example/json/article.php", cachePolicy);
        putParam("article_id", articleId);
        // user_id is added only for a non-empty userId, so passing null or "" yields a request
        // carrying article_id alone.
        if (!TextUtils.isEmpty(userId)) {
            putParam("user_id", userId);
        }
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
