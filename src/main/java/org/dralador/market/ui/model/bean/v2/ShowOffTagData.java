package org.dralador.market.ui.model.bean.v2;

import java.util.List;
import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class ShowOffTagData extends ExtensibleBean {

    private String id;
    private String tag_name;
    private int size;
    private int like;
    private ShowOffUserData user;
    private List<ShowOffTagCommentData> comment;
    private int count;
    private String created_at;
    private String user_id;
    private String show_id;
    private List<ShowOffUserData> likes;

    public String getId() {
        return id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public ShowOffUserData getUser() {
        return user;
    }

    public List<ShowOffTagCommentData> getComment() {
        return comment;
    }

    public int getCount() {
        return count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getShow_id() {
        return show_id;
    }

    public List<ShowOffUserData> getLikes() {
        return likes;
    }
}
