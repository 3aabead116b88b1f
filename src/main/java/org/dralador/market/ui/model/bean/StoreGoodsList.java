/*
 * Wraps result, a list of Goods. getResult returns that list itself, or null.
 */
package org.dralador.market.ui.model.bean;

import java.util.List;
import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class StoreGoodsList extends ExtensibleBean {

    private List<Goods> result;

    public List<Goods> getResult() {
        return result;
    }
}
