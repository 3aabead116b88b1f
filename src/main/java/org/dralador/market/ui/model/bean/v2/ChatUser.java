/*
 * Maps the data array shown in the class comment onto a list of PersonalInfo, one entry per object
 * in that array.
 */
package org.dralador.market.ui.model.bean.v2;

import java.util.List;

import org.dralador.market.ui.model.bean.PersonalInfo;
import org.dralador.market.ui.model.bean.base.BaseBean;

/**
 * <pre>
 {
    "errcode":"0",
    "info":"操作成功",
    "data":[
    {"avatar":"image_url",
    "user_name":"name",
    "nick_name":"name",
    "user_id":"1233"}]
 }
 </pre>
 */

public class ChatUser extends BaseBean {

    /**
     * Stays null when no list is set; the getter returns the same reference the setter received.
     */
    private List<PersonalInfo> data;

    public List<PersonalInfo> getData() {
        return data;
    }

    public void setData(List<PersonalInfo> data) {
        this.data = data;
    }
}
