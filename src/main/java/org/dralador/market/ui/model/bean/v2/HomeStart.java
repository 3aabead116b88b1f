/*
 * Wraps the data object of the sample response, which has a single show item and a list of items,
 * in a HomeStartData.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

/**
 * <pre>
 {
     "errcode":"0",
     "info":"操作成功",
     "data":{
         "list":[
         {"url":"image_url","biaoti":"234234234"},
     {"url":"image_url","biaoti":"234234234"},{"url":"image_url","biaoti":"234234234"}
     ],
         "show":{"url":"image_url","biaoti":"234234234"}
 }
     }
 </pre>
 */

public class HomeStart extends BaseBean {

    /**
     * This is null until set, so callers must check it before reading show or list.
     */
    private HomeStartData data;

    public HomeStartData getData() {
        return data;
    }

    public void setData(HomeStartData data) {
        this.data = data;
    }
}
