package org.dralador.market.ui.view;

import java.util.List;

import org.dralador.market.ui.base.IView;

public interface IGoodsInfoView extends IView {

    /**
     * Interface fields are implicitly public static final. Callers inline these values at compile
     * time, so changing them means recompiling every user.
     */
    int SPEC_TAB = 0;
    int DETAIL_TAB = 1;

    void hideGoodsLoading();

    void setGoodsFavorited(boolean favorited);

    void setGoodsSalesCount(String str);

    void setGoodsCommentCount(String str);

    void setGoodsSelected(boolean selected);

    void setGoodsSpecEnabled(boolean enable);

    void setGoodsCartEnabled(boolean enable);

    void setGoodsImageUrl(String url);

    /**
     * CharSequence lets callers pass styled text such as a Spanned. The same applies to
     * setGoodsSubtitle.
     */
    void setGoodsTitle(CharSequence title);

    void setGoodsSubtitle(CharSequence title);

    void setGoodsPrice(String price);

    void setGoodsBrandName(String name);

    void setGoodsRating(String rating);

    void setGoodsShippingInfo(String shippingInfo);

    void setGoodsOriginalPrice(String str);

    void setGoodsBuyEnabled(boolean enable);

    void setGoodsCollectEnabled(boolean enable);

    void setGoodsStock(int count);

    void setGoodsDeliveryTime(String time);

    void setGoodsStoreName(String name);

    /**
     * tableIndex comes before options. Both are positional.
     */
    void setSpecOptions(int tableIndex, String[] options);

    void setGoodsCouponText(String text);

    void showGoodsLoading();

    void setGoodsRecommendVisible(boolean visible);

    /**
     * Takes a List, while setArticleImages and setNewsImages take a count and an array.
     */
    void setGoodsImages(List<String> urls);

    void setGoodsPromotionText(String text);

    void checkNetwork();

    void hideGoodsEmpty();

    void setSelectedTab(int tab);

    void showGoodsEmpty();

    void setGoodsServiceVisible(boolean visible);

    void setGoodsWarrantyText(String storeId);

}
