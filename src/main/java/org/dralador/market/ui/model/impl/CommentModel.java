/*
 * Reads, rates and posts comments for a topic through the Cyan SDK, keyed by a source id. All
 * paths go through the CyanComment singleton, which holds the source-id-to-topic-id cache and the
 * SDK instance. Loading a page fills that cache when the entry is missing, by loading the topic.
 * Liking, disliking and posting need the cache entry and fail at once with -1 when it is missing.
 * Comments for a source id must therefore be loaded, or a comment submitted through ArticleModel,
 * before these actions work.
 */
package org.dralador.market.ui.model.impl;

import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.CommentActionResp;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import org.dralador.market.support.comment.CyanComment;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.ICommentModel;
import org.dralador.market.ui.model.bean.base.BaseBean;

public class CommentModel implements ICommentModel {

    @Override
    public void loadCommentsPage(final String topicSourceId, final String topicTitle, final int pageSize,
            final int pageIndex, final DataCallback callback) {
        long topicId = CyanComment.getInstance().getTopicId(topicSourceId);
        
        // -1000 means no topic id is cached for this source id yet
        if(topicId == CyanComment.NO_TOPIC) {
            // Without a cached topic, loadTopic both creates the cache entry and returns the first
            // comments, so pageIndex is not used on this path.
            loadTopicComments(topicSourceId, topicTitle, pageSize, callback);
        } else {
            loadCommentsByTopic(topicId, pageSize, pageIndex, callback);
        }
    }
    

    @Override
    public void likeComment(String topicSourceId, long id, final DataCallback callback) {
        performCommentAction(topicSourceId, id, CyanSdk.CommentActionType.DING, callback);
    }

    @Override
    public void dislikeComment(final String topicSourceId, long id, final DataCallback callback) {
        // Sends a CAI action for comment id, by the same path as likeComment.
        performCommentAction(topicSourceId, id, CyanSdk.CommentActionType.CAI, callback);
    }

    /**
     * Shared by like and dislike. On success the callback receives the count from the SDK response
     * rather than a bean.
     */
    private void performCommentAction(final String topicSourceId, final long id, CyanSdk.CommentActionType type, final DataCallback callback) {
        long topicId = CyanComment.getInstance().getTopicId(topicSourceId);
        
        // Without a cached topic id the action has no topic to address, so the callback fails
        // immediately and no SDK call is made.
        if(topicId == CyanComment.NO_TOPIC) {
            callback.onError(-1, "发送失败");
            return;
        }
        
        CyanComment.getInstance().getCyanSdk().commentAction(topicId, id, type, new CyanRequestListener<CommentActionResp>() {

            @Override
            public void onRequestSucceeded(CommentActionResp commentActionResp) {
                callback.onSuccess(commentActionResp.count, 1, null);
            }

            @Override
            public void onRequestFailed(CyanException e) {
                callback.onError(-1, "支持失败");
            }

        });
    }

    @Override
    public void postComment(final String sourceId, final String content, final long replyId,
            final DataCallback callback) {
        long topicId = CyanComment.getInstance().getTopicId(sourceId);
        
        if(topicId == CyanComment.NO_TOPIC) {
            callback.onError(-1, "发送失败");
            return;
        }
        
        try {
            // Uses the same fixed arguments as ArticleModel.submitComment2, except that null is
            // passed where that method passes an empty string.
            CyanComment.getInstance().getCyanSdk().submitComment(topicId, content, replyId, null, 42,
                    5.0f, "metadata", new CyanRequestListener<SubmitResp>() {

                @Override
                public void onRequestSucceeded(SubmitResp submitResp) {
                    BaseBean dataBean = new BaseBean();
                    dataBean.setCode(0);
                    dataBean.setInfo("发送成功");
                    callback.onSuccess(dataBean, 0, null);
                }

                @Override
                public void onRequestFailed(CyanException e) {
                    handleSubmitError(e, callback);
                }

            });
        } catch (CyanException e1) {
            // Synchronous exceptions also go through handleSubmitError, so both failure routes map
            // to the same messages.
            e1.printStackTrace();
            handleSubmitError(e1, callback);
        }
    }


    /**
     * Maps the listed Cyan error codes to specific user messages and any other code to a generic
     * failure text. The callback code is always -1, so callers see only the message and never
     * e.error_code.
     */
    private void handleSubmitError(CyanException e, DataCallback callback) {
        switch(e.error_code) {
        case 10110:
            callback.onError(-1, "不能发送特殊字符");
            break;
        case 10207:
            callback.onError(-1, "请重新登录");
            break;
        case 992001:
            callback.onError(-1, "网络不给力啊");
            break;
        case 992006:
            callback.onError(-1, "授权验证失败");
            break;
        default:
            callback.onError(-1, "发送失败");
            break;
        }
    }
    
    private void loadTopicComments(final String topicSourceId, final String topicTitle, final int pageSize, final DataCallback callback) {
        CyanComment.getInstance().getCyanSdk().loadTopic(
                topicSourceId
                , ""
                , topicTitle
                , null
                , pageSize
                , 3
                , null
                , null
                , 0
                , 0
                , new CyanRequestListener<TopicLoadResp>() {

            @Override
            public void onRequestSucceeded(TopicLoadResp topicLoadResp) {
                // Caching the topic id here is what lets later page loads use getTopicComments,
                // and what lets like, dislike and post work for this source id.
                CyanComment.getInstance().putTopicId(
                        topicSourceId,
                        topicLoadResp.topic_id);
                // This first page is always reported as page 1.
                callback.onSuccess(CyanComment.convertComments(topicLoadResp.comments), 1, null);
            }

            @Override
            public void onRequestFailed(CyanException e) {
                callback.onError(-1, "获取失败");
            }

        });
    }
    
    private void loadCommentsByTopic(long topicId, final int pageSize, final int pageIndex, final DataCallback callback) {
        CyanComment.getInstance().getCyanSdk().getTopicComments(
                topicId,
                pageSize,
                pageIndex,
                null,
                null,
                0,
                0,
                new CyanRequestListener<TopicCommentsResp>() {

                    @Override
                    public void onRequestSucceeded(TopicCommentsResp topicCommentsResp) {
                        // The requested pageIndex is passed back as the callback's second
                        // argument.
                        callback.onSuccess(CyanComment.convertComments(topicCommentsResp.comments), pageIndex, null);
                    }

                    @Override
                    public void onRequestFailed(CyanException e) {
                        callback.onError(-1, "获取失败");
                    }

                });
    }

}
