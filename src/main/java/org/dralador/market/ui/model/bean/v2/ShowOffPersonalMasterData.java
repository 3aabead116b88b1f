package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.GoodsListItem;
import java.util.List;
import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class ShowOffPersonalMasterData extends ExtensibleBean {

    private String image;
    private String about;
    private String alias;
    private List<ShowOffPersonalPhotoData> photos;
    private List<GoodsListItem> goods;

    public String getImage() {
        return image;
    }

    public String getAbout() {
        return about;
    }

    public String getAlias() {
        return alias;
    }

    public List<ShowOffPersonalPhotoData> getPhotos() {
        return photos;
    }

    public List<GoodsListItem> getGoods() {
        return goods;
    }
}
