/*
 * Wraps the single data object of the sample response, with keys such as id, title, content and
 * image, in an AdBean.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

/**
 * <pre>
 {
     "errcode":"0",
     "info":"操作成功",
     "data":{"id":"41","title":"APP\u96c6\u5408\u63a8\u9001","content":"<p>版本更新啦<br\/><\/p>","store_id":"0","image":"image_url","type":"1","brand_name":"g","skip":"1"}
 }
 </pre>
 */

public class NoticeIndex extends BaseBean {

    /**
     * This holds one AdBean, not a list, unlike the List<AdBean> fields in HomeIndexData.
     */
    private AdBean data;

    public AdBean getData() {
        return data;
    }

    public void setData(AdBean data) {
        this.data = data;
    }
}
