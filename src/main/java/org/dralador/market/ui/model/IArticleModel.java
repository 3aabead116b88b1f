package org.dralador.market.ui.model;

import android.content.Context;

public interface IArticleModel {
    void loadArticleList(Context context, String userId, String from, int count, DataCallback callback);

    void loadArticleDetail(Context context, String id, String userId, DataCallback callback);

    /**
     * The only method here without a Context; time is passed as a long.
     */
    void publishArticle(String userId, String title, String content, long time, DataCallback callback);

    void deleteArticle(Context context, String userId, String articleId, DataCallback callback);
}
