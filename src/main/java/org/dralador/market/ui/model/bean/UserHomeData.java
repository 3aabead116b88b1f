/*
 * A user's home page header: avatar, user name, like count and a list of ShowOffTagData tags.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.v2.ShowOffTagData;
import java.util.List;
import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class UserHomeData extends ExtensibleBean {

    private String headimg;
    private String user_name;
    /**
     * Here like_size is a String, while PersonalInfo keeps a field of the same name as an int.
     */
    private String like_size;
    private List<ShowOffTagData> tags;

    public String getHeadimg() {
        return headimg;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getLike_size() {
        return like_size;
    }

    public List<ShowOffTagData> getTags() {
        return tags;
    }
}
