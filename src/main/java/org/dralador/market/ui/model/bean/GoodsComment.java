/*
 * One product review: user name, time added and text. All three are strings set only when the
 * reply is parsed.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class GoodsComment extends ExtensibleBean {

    private String user_name;
    private String add_time;
    private String content;

    public String getUser_name() {
        return user_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }
}
