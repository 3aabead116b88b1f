/*
 * Comment operations without a Context: loading by page and count, posting, and liking or
 * disliking a comment chosen by topic source id and numeric id.
 */
package org.dralador.market.ui.model;

public interface ICommentModel {
    void likeComment(String topicSourceId, long id, DataCallback callback);

    void loadCommentsPage(String id, String userId, int page, int count, DataCallback callback);

    void postComment(String userId, String content, long id, DataCallback callback);

    void dislikeComment(String topicSourceId, long id, DataCallback callback);
}
