/*
 * One advert with name, file and link strings, all read-only. HomeStartDataItem holds a similar
 * ad_file and ad_link but is stored locally.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class AdBean extends ExtensibleBean {

    private String ad_name;
    private String ad_file;
    private String ad_link;

    public String getAd_name() {
        return ad_name;
    }

    public String getAd_file() {
        return ad_file;
    }

    public String getAd_link() {
        return ad_link;
    }
}
