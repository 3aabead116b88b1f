/*
 * One gallery entry that holds only an image URL string, read-only after parsing.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class Gallery extends ExtensibleBean {

    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
