package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IGoodsView extends IView {

    void setGoodsStatus(int status);

    void hideGoodsEmptyView();

    void setGoodsImageUrl(String url);

    void setGoodsFavorite(boolean favorited);

    void setGoodsName(String name);

    void checkNetwork();

    void setGoodsPriceText(String priceText);

    void setGoodsBrand(String brand);

    void setGoodsQuantity(int quantity);

    void setGoodsBuyEnabled(boolean enable);

    void setGoodsCartButtonEnabled(boolean enable);

    void setGoodsDesc(String desc);

    void showGoodsEmptyView();

    void scrollGoodsToTop();

    void refreshGoods();

    void setGoodsVisible(boolean visible);

    void hideGoodsMenu();

    void setGoodsSelected(boolean selected);

    void showGoodsMenu();
}
