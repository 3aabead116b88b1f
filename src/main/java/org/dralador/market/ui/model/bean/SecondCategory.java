/*
 * A second-level category group: a name and a list of Category children. FirstCategory holds a
 * list of these.
 */
package org.dralador.market.ui.model.bean;

import java.util.List;
import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class SecondCategory extends ExtensibleBean {

    private String cat_name;
    private List<Category> children;

    public String getCat_name() {
        return cat_name;
    }

    public List<Category> getChildren() {
        return children;
    }
}
