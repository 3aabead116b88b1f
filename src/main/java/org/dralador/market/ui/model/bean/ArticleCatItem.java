/*
 * Holds one article category as an id and a name. Only the name has a setter, so the id is set
 * only when a reply is parsed.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class ArticleCatItem extends ExtensibleBean {

    private String cat_id;
    private String cat_name;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    /** The name, as the category spinner shows it. */
    @Override
    public String toString() {
        // When no name is set this returns null, so a spinner row would have no text.
        return cat_name;
    }
}
