/*
 * A special entry made of a title, a url and one files string. It has the same shape as Banner and
 * is read-only after parsing.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class SubSpecial extends ExtensibleBean {

    private String title;
    private String url;
    private String files;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getFiles() {
        return files;
    }
}
