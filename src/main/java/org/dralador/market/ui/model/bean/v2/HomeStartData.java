/*
 * Splits the payload into one show item and an ArrayList of further items, both of type
 * HomeStartDataItem.
 */
package org.dralador.market.ui.model.bean.v2;

import java.util.ArrayList;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class HomeStartData extends ExtensibleBean {

    /**
     * show is held separately from list; nothing here guarantees that it also appears in list.
     */
    private HomeStartDataItem show;
    private ArrayList<HomeStartDataItem> list;

    public HomeStartDataItem getShow() {
        return show;
    }

    public void setShow(HomeStartDataItem show) {
        this.show = show;
    }

    public ArrayList<HomeStartDataItem> getList() {
        return list;
    }

    public void setList(ArrayList<HomeStartDataItem> list) {
        this.list = list;
    }
}
