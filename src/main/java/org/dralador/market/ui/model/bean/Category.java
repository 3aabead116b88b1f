/*
 * A category with cat_id, cat_name and type_img. FirstCategory extends it, and SecondCategory
 * holds lists of it as children.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class Category extends ExtensibleBean {

    private String cat_id;
    private String cat_name;
    private String type_img;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getType_img() {
        return type_img;
    }
}
