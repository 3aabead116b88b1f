/*
 * Loads article pages, collects or supports an article, and posts comments through the Cyan
 * comment SDK. Each of the three server calls builds a request and executes it against a response
 * bean type. Code 0 is reported as success with the whole bean, any other code with the server's
 * code and info, and request failures as -1. submitComment first needs a Cyan topic id for the
 * source id: it uses the one cached in CyanComment, or it loads the topic, caches its id and then
 * posts through submitComment2.
 */
package org.dralador.market.ui.model.impl;

import android.content.Context;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import org.dralador.market.support.comment.CyanComment;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IArticleModel;
import org.dralador.market.ui.model.bean.ArticleData;
import org.dralador.market.ui.model.bean.SupportOrCollectData;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.request.ArticleCollectRequestBuilder;
import org.dralador.market.ui.model.request.ArticleRequestBuilder;
import org.dralador.market.ui.model.request.ArticleSupportRequestBuilder;

public class ArticleModel implements IArticleModel {

    /**
     * page goes to the request builder unchanged; the callback's second argument stays 1 whatever
     * page was asked for.
     */
    @Override
    public void loadArticle(Context context, String categoryId, 
          String userId, int page, final DataCallback callback) {

        IRequest request = new ArticleRequestBuilder(categoryId, userId, page).build();
        request.execute(ArticleData.class, new RequestCallback<ArticleData>() {

            @Override
            public void onSuccess(ArticleData originalData, String dataJson, String id,
                    boolean isCache) {
                if (originalData.getCode() == 0){
                    callback.onSuccess(originalData, 1, id);
                } else {
                    callback.onError(originalData.getCode(), originalData.getInfo());
                }

            }

            @Override
            public void onError(Exception e, String data, boolean isCache) {
                // Errors flagged as coming from the cache are dropped; only a failed non-cache
                // request reaches the callback.
                if (!isCache) {
                    callback.onError(-1, "请求失败");
                }
            }

        });
    }
    
    /**
     * Collect and support differ only in their request builder; both parse a SupportOrCollectData
     * and hand it on whole on code 0.
     */
    @Override
    public void collectArticle(Context context, String articleId, 
            String userId, final DataCallback callback) {
        IRequest request = new ArticleCollectRequestBuilder(articleId, userId).build();
        request.execute(SupportOrCollectData.class, new RequestCallback<SupportOrCollectData>() {

            @Override
            public void onSuccess(SupportOrCollectData originalData, String dataJson, String id,
                    boolean isCache) {                
                if (originalData.getCode() == 0){
                    callback.onSuccess(originalData, 1, id);
                } else {
                    callback.onError(originalData.getCode(), originalData.getInfo());
                }

            }

            @Override
            public void onError(Exception e, String data, boolean isCache) {
                callback.onError(-1, "操作失败");
            }

        });
    }

    /**
     * Sends the ArticleSupportRequestBuilder request. Handling matches collectArticle.
     */
    @Override
    public void supportArticle(Context context, String articleId, String userId,
            final DataCallback callback) {
        IRequest request = new ArticleSupportRequestBuilder(articleId, userId).build();
        request.execute(SupportOrCollectData.class, new RequestCallback<SupportOrCollectData>() {

            @Override
            public void onSuccess(SupportOrCollectData originalData, String dataJson, String id,
                    boolean isCache) {                
                if (originalData.getCode() == 0){
                    callback.onSuccess(originalData, 1, id);
                } else {
                    callback.onError(originalData.getCode(), originalData.getInfo());
                }

            }

            @Override
            public void onError(Exception e, String data, boolean isCache) {
                callback.onError(-1, "操作失败");
            }

        });
    }

    @Override
    public void submitComment(final String sourceId, final String title, final String content, final long replyId,
            final DataCallback callback) {
        // Topic ids are cached per source id, so once an id is stored, later comments on the same
        // source id skip the loadTopic round trip.
        long topicId = CyanComment.getInstance().getTopicId(sourceId);
        
        // -1000 means no topic id is cached for this source id yet, so the topic is loaded first
        if(topicId == CyanComment.NO_TOPIC) {
            CyanComment.getInstance().getCyanSdk().loadTopic(
                    sourceId
                    , ""
                    , title
                    , null
                    , 0
                    , 3
                    , null
                    , null
                    , 0
                    , 0
                    , new CyanRequestListener<TopicLoadResp>() {
    
                @Override
                public void onRequestSucceeded(TopicLoadResp topicLoadResp) {
                    // The id is stored before posting, so CommentModel's like, dislike and post
                    // calls, which fail without a cached topic, work for this source id
                    // afterwards.
                    CyanComment.getInstance().putTopicId(
                            sourceId,
                            topicLoadResp.topic_id);
                    // Posting happens inside the success callback, so the comment is sent only
                    // once the topic id is known; a failed topic load reports an error and posts
                    // nothing.
                    submitComment2(topicLoadResp.topic_id, content, replyId, callback);
                }
    
                @Override
                public void onRequestFailed(CyanException e) {
                    // 获取topic失败
                    callback.onError(-1, "发送失败");
                }
    
            });
        } else {
            submitComment2(topicId, content, replyId, callback);
        }
    }
    
    /**
     * Posts content to a known topic as a reply to replyId, with the remaining SDK arguments
     * fixed. Success is reported as a BaseBean built here with code 0, since no server bean exists
     * on this path, and the callback's second argument is 0.
     */
    private void submitComment2(final long topicId, final String content, final long replyId,
            final DataCallback callback) {
        try {
            CyanComment.getInstance().getCyanSdk().submitComment(topicId, content, replyId, "", 42,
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
                    // 评论失败
                    callback.onError(-1, "发送失败");
                }

            });
        } catch (CyanException e1) {
            // submitComment can throw CyanException synchronously; that case reaches the callback
            // with the same code and message as an asynchronous failure.
            e1.printStackTrace();
            callback.onError(-1, "发送失败");
        }
    }

}
