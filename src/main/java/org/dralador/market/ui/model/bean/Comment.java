/*
 * One comment with its id, author nickname and image, text, creation time and like count.
 * parentComment holds another Comment, so comments can nest as a chain.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class Comment extends ExtensibleBean {

    private long commentId;
    private String nickname;
    private String imgUrl;
    private String content;
    private long createTime;
    private int supportCount;
    /**
     * This is null when there is no parent, so code that walks the chain must stop there.
     */
    private Comment parentComment;

    public long getCommentId() {
        return commentId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getSupportCount() {
        return supportCount;
    }

    /**
     * The only setter, so supportCount is the one field that can change after the object is built.
     */
    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public Comment getParentComment() {
        return parentComment;
    }
}
