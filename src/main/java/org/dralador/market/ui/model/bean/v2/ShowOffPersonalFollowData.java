package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class ShowOffPersonalFollowData extends ExtensibleBean {

    private ShowOffUserData user;
    private int like;

    public ShowOffPersonalFollowData() {
    }

    public ShowOffPersonalFollowData(ShowOffPersonalFollowData other) {
        this.user = other.user;
        this.like = other.like;
    }

    public ShowOffUserData getUser() {
        return user;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }
}
