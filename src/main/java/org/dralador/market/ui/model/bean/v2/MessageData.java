package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

import java.util.List;

public class MessageData extends ExtensibleBean {

    private String types;
    private String created_at;
    private String message;
    private String show_id;
    private ShowOffUserData user;
    private ShowOffPersonalPhotoData show;
    private ShowOffTagData tag;
    private List<ShowOffTagData> tags;

    public String getTypes() {
        return types;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getMessage() {
        return message;
    }

    public String getShow_id() {
        return show_id;
    }

    public ShowOffUserData getUser() {
        return user;
    }

    public ShowOffPersonalPhotoData getShow() {
        return show;
    }

    public ShowOffTagData getTag() {
        return tag;
    }

    public List<ShowOffTagData> getTags() {
        return tags;
    }
}
