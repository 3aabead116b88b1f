/*
 * A top-level Category that also holds its list of SecondCategory groups.
 */
package org.dralador.market.ui.model.bean;

import java.util.List;

public class FirstCategory extends Category {

    private List<SecondCategory> list;

    public List<SecondCategory> getList() {
        return list;
    }
}
