/*
 * Has the same shape as ShowOffDetail: one ShowOffContentData held in data on top of BaseBean.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

/**
 * 秀于市集：发布
 */
public class ShowOffPublish extends BaseBean {
    ShowOffContentData data;

    public ShowOffContentData getData() {
        return data;
    }

    public void setData(ShowOffContentData data) {
        this.data = data;
    }
}
