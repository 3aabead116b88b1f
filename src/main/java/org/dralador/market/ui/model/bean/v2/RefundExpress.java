package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

/**
 * <pre>
 {
     "errcode":"0",
     "info":"操作成功",
     "data":{   "com": "yuantong",
     "company": "圆通"?}
 }
 </pre>
 */

public class RefundExpress extends BaseBean {
}
