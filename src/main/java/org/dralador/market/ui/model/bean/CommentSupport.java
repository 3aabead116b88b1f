/*
 * Stores, through ORMLite, one user's like on one comment in the local comment_support table. The
 * primary key _id is built by generationId from the user, topic and comment ids, so each
 * combination maps to one row. Apart from commentId and count, the fields have setters but no
 * getters.
 */
package org.dralador.market.ui.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

/**
 * A like the user gave a comment, stored locally with the comment's like count: one row per user,
 * topic and comment.
 */
@DatabaseTable(tableName = "comment_support")
public class CommentSupport extends ExtensibleBean {

    /**
     * _id has no getter; callers set it with set_id before the row is saved, since ORMLite uses it
     * as the key.
     */
    @DatabaseField(id = true)
    private String _id;
    @DatabaseField
    private long commentId;
    @DatabaseField
    private int count;
    @DatabaseField
    private String topicId;
    @DatabaseField
    private String uid;

    /** The row id of a like by this user on this comment of this topic. */
    public static String generationId(String uid, String topicId, String commentId) {
        // For example, uid u1, topic 7 and comment 42 give u1_7_42. A null part appears in the id
        // as the text null.
        return uid + "_" + topicId + "_" + commentId;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public long getCommentId() {
        return commentId;
    }

    /**
     * commentId is a long here, while generationId takes it as a String, so callers must convert
     * it when building the key.
     */
    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
