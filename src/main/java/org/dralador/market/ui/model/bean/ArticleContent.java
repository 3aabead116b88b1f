/*
 * Carries one article's full body: title, description, file URL, content text, comment count and
 * an array of image strings.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class ArticleContent extends ExtensibleBean {

    private String title;
    private String description;
    private String file_url;
    private String content;
    private String comment_size;
    private String[] images;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getContent() {
        return content;
    }

    public String getComment_size() {
        return comment_size;
    }

    /**
     * Returns the array itself, not a copy, so changing its elements changes this object; it is
     * null when the reply had no images.
     */
    public String[] getImages() {
        return images;
    }
}
