package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class ShowOffTagCommentData extends ExtensibleBean {

    private String user_id;
    private ShowOffUserData user;
    private String desc;
    private String created_at;

    public String getUser_id() {
        return user_id;
    }

    public ShowOffUserData getUser() {
        return user;
    }

    public String getDesc() {
        return desc;
    }

    public String getCreated_at() {
        return created_at;
    }
}
