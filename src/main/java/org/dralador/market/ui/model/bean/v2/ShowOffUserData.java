package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class ShowOffUserData extends ExtensibleBean {

    private String user_id;
    private String user_name;
    private String headimg;
    private String flag;
    private String signature;
    private int is_v;
    private int count;
    private String alias;
    private int follow_size;
    private int show_view_number;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getFlag() {
        return flag;
    }

    public String getSignature() {
        return signature;
    }

    public int getIs_v() {
        return is_v;
    }

    public int getCount() {
        return count;
    }

    public String getAlias() {
        return alias;
    }

    public int getFollow_size() {
        return follow_size;
    }

    public int getShow_view_number() {
        return show_view_number;
    }

    public void setShow_view_number(int show_view_number) {
        this.show_view_number = show_view_number;
    }
}
