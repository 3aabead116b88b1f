// Stand-in for Sohu Changyan's CyanSdk: comment topics kept in memory for this process. A topic
// is made on its first load by source id; comments list newest first, in pages from 1; posting
// needs a signed-in account (error 10207 otherwise) and may reply to a comment; DING and CAI count
// supports and opposes. Answers come on the main thread.
package com.sohu.cyan.android.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.entity.Passport;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.CommentActionResp;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CyanSdk {

    public enum CommentActionType {
        DING, CAI
    }

    private static class Topic {
        long id;
        String title;
        final List<Comment> comments = new ArrayList<Comment>();
    }

    private static final CyanSdk INSTANCE = new CyanSdk();

    private final Map<String, Topic> topicsBySource = new HashMap<String, Topic>();
    private final Map<Long, Topic> topics = new HashMap<Long, Topic>();
    private long nextTopicId = 1000;
    private long nextCommentId = 1;
    private Passport account;

    public static CyanSdk getInstance() {
        return INSTANCE;
    }

    /** Signs in the app's user; later comments are theirs. */
    public synchronized void setAccountInfo(String isvUserId, String nickname, String imgUrl,
                                            final CyanRequestListener<String> listener) {
        Passport p = new Passport();
        p.isv_refer_id = isvUserId;
        p.nickname = nickname;
        p.img_url = imgUrl;
        account = p;
        if (listener != null) {
            final String id = isvUserId;
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onRequestSucceeded(id);
                }
            });
        }
    }

    public synchronized void logOut() {
        account = null;
    }

    /**
     * The topic URL, category id, hot size, order, style, depth and sub-size are ignored here, and
     * the first page is always newest first, unlike the real SDK, which sends these to the
     * Changyan server.
     */
    public synchronized void loadTopic(String topicSourceId, String topicUrl, String topicTitle, String topicCategoryId,
                                       int pageSize, int hotSize, String orderBy, String style, int depth, int subSize,
                                       final CyanRequestListener<TopicLoadResp> listener) {
        Topic topic = topicsBySource.get(topicSourceId);
        if (topic == null) {
            topic = new Topic();
            topic.id = nextTopicId++;
            topic.title = topicTitle;
            topicsBySource.put(topicSourceId, topic);
            topics.put(topic.id, topic);
        }
        final TopicLoadResp resp = new TopicLoadResp();
        resp.topic_id = topic.id;
        resp.cmt_sum = topic.comments.size();
        resp.comments = page(topic, pageSize, 1);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestSucceeded(resp);
            }
        });
    }

    /**
     * Order, style, depth and sub-size are ignored here; the page is cut from the in-memory list
     * instead of being fetched from the server.
     */
    public synchronized void getTopicComments(long topicId, int pageSize, int pageNo, String orderBy, String style,
                                              int depth, int subSize, final CyanRequestListener<TopicCommentsResp> listener) {
        Topic topic = topics.get(topicId);
        if (topic == null) {
            fail(listener, new CyanException(10001, "no topic " + topicId));
            return;
        }
        final TopicCommentsResp resp = new TopicCommentsResp();
        resp.cmt_sum = topic.comments.size();
        resp.comments = page(topic, pageSize, pageNo);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestSucceeded(resp);
            }
        });
    }

    /**
     * The attachment URL, source, score and metadata are dropped here; only the content and reply
     * id are kept on the comment.
     */
    public synchronized void submitComment(long topicId, String content, long replyId, String attachUrl, int from,
                                           float score, String metadata, final CyanRequestListener<SubmitResp> listener)
            throws CyanException {
        if (content == null || content.trim().length() == 0) {
            throw new CyanException(10100, "content is empty");
        }
        Topic topic = topics.get(topicId);
        if (account == null) {
            fail(listener, new CyanException(10207, "not signed in"));
            return;
        }
        if (topic == null) {
            fail(listener, new CyanException(10001, "no topic " + topicId));
            return;
        }
        Comment comment = new Comment();
        comment.comment_id = nextCommentId++;
        comment.reply_id = replyId;
        comment.content = content;
        comment.create_time = System.currentTimeMillis();
        comment.passport = account;
        if (replyId != 0) {
            Comment parent = find(topic, replyId);
            if (parent == null) {
                fail(listener, new CyanException(10002, "no comment " + replyId));
                return;
            }
            comment.parents.add(parent);
            comment.parents.addAll(parent.parents);
        }
        topic.comments.add(0, comment);
        final SubmitResp resp = new SubmitResp();
        resp.id = comment.comment_id;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestSucceeded(resp);
            }
        });
    }

    public synchronized void commentAction(long topicId, long commentId, CommentActionType type,
                                           final CyanRequestListener<CommentActionResp> listener) {
        Topic topic = topics.get(topicId);
        Comment comment = topic == null ? null : find(topic, commentId);
        if (comment == null) {
            fail(listener, new CyanException(10002, "no comment " + commentId));
            return;
        }
        final CommentActionResp resp = new CommentActionResp();
        resp.count = type == CommentActionType.DING ? ++comment.support_count : ++comment.oppose_count;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestSucceeded(resp);
            }
        });
    }

    private static Comment find(Topic topic, long commentId) {
        for (Comment c : topic.comments) {
            if (c.comment_id == commentId) {
                return c;
            }
        }
        return null;
    }

    private static List<Comment> page(Topic topic, int pageSize, int pageNo) {
        List<Comment> page = new ArrayList<Comment>();
        int from = Math.max(0, (pageNo - 1) * pageSize);
        for (int i = from; i < from + pageSize && i < topic.comments.size(); i++) {
            page.add(topic.comments.get(i));
        }
        return page;
    }

    private static <T> void fail(final CyanRequestListener<T> listener, final CyanException e) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFailed(e);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
