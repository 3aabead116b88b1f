/*
 * A read-only record of one collected article as the reply sends it: id, title, time added,
 * comment and like counts, and a file URL.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class ArticleCollect extends ExtensibleBean {

    private String article_id;
    private String title;
    private String add_time;
    /**
     * The counts are strings, so callers must parse them before doing any arithmetic.
     */
    private String comment_size;
    private String like_size;
    private String file_url;

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getComment_size() {
        return comment_size;
    }

    public String getLike_size() {
        return like_size;
    }

    public String getFile_url() {
        return file_url;
    }
}
