package org.dralador.market.ui.model.bean.v2;

import java.util.List;
import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class ShowListData extends ExtensibleBean {

    private List<ShowOffContentData> list;
    private int like_size;
    private int total;
    private int is_like;
    private String thumb;

    public List<ShowOffContentData> getList() {
        return list;
    }

    public int getLike_size() {
        return like_size;
    }

    public int getTotal() {
        return total;
    }

    public int getIs_like() {
        return is_like;
    }

    public String getThumb() {
        return thumb;
    }
}
