/*
 * One article summary: id, title, description, file URL, time added, color, and comment and like
 * counts, all kept as strings.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class SubArticle extends ExtensibleBean {

    private String article_id;
    private String title;
    private String description;
    private String file_url;
    private String add_time;
    /**
     * color is a string that this class does not parse, so any format rules are left to the
     * caller.
     */
    private String color;
    /**
     * As in ArticleCollect, the counts are strings and must be parsed before any arithmetic.
     */
    private String comment_size;
    private String like_size;

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getColor() {
        return color;
    }

    public String getComment_size() {
        return comment_size;
    }

    public String getLike_size() {
        return like_size;
    }
}
