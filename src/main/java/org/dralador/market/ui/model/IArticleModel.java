/*
 * Article operations: loading by category and page, collecting, supporting and commenting. Unlike
 * the others, submitComment takes no Context or user id, and its replyId is a long.
 */
package org.dralador.market.ui.model;

import android.content.Context;

public interface IArticleModel {
    void loadArticle(Context context, String categoryId, String userId, int page, DataCallback callback);

    void collectArticle(Context context, String articleId, String userId, DataCallback callback);

    void submitComment(String sourceId, String title, String content, long replyId, DataCallback callback);

    void supportArticle(Context context, String articleId, String userId, DataCallback callback);
}
