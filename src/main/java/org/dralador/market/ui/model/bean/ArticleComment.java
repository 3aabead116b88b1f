/*
 * Wraps a list of Comment objects.
 */
package org.dralador.market.ui.model.bean;

import java.util.List;
import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class ArticleComment extends ExtensibleBean {

    private List<Comment> comments;

    /**
     * Returns the stored list itself, not a copy, or null when none was parsed.
     */
    public List<Comment> getComments() {
        return comments;
    }
}
