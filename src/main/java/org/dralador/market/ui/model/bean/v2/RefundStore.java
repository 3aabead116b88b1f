package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

/**
     "errcode":"0",
     "info":"申请成功",
     "data":[
        "rec_id":"207"
     ,
 }
 */
public class RefundStore extends BaseBean {
    /**
     * 下家填充的商品损坏 缺少等情况 生成退回单后 返回退回id 调用图片单
     */

}
