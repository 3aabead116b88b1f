package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

/**
 * <pre>
 {
     "errcode":"0",
     "info":"操作成功",
     "data":{
         "count": 1,
         "list": [
         {
             "third_order_id": 3,
           "user_id": 5427,
           "avatar": "image_url",
           "ps_score": 1,
           "nickname": "name",
           "thumb": "image_url",
           "content": "穿着图穿着图",
           "from": "来自哪里",
           "time": 1430717730
         },{
             "third_order_id": 3,
           "user_id": 5427,
           "avatar": "image_url",
           "ps_score": 1,
           "nickname": "name",
           "thumb": "image_url",
           "content": "穿着图穿着图",
           "from": "来自哪里",
           "time": 1430717730
         },{
         "third_order_id": 3,
           "user_id": 5427,
           "avatar": "image_url",
           "ps_score": 1,
           "nickname": "name",
           "thumb": "image_url",
           "content": "穿着图穿着图",
           "from": "来自哪里",
           "time": 1430717730
         }
     ]
     }
 }
 </pre>
 */

public class ShowList extends BaseBean {

    /**
     * In the sample, data holds a count plus a list of entries. count is 1 while list has three
     * entries, so count cannot be taken as the list size. user_id and time arrive as numbers.
     */
    private ShowListData data;

    public ShowListData getData() {
        return data;
    }

    public void setData(ShowListData data) {
        this.data = data;
    }

}
