/*
 * Drives the goods information page: image gallery and index, name, price, attribute columns,
 * store name, logo and tags, favorite and selection state, comment count, and the buy, cart, spec
 * and comment controls. It also opens login, comments, the description page, store home and
 * settlement, calls the store, reloads, checks the network and closes the page.
 */
package org.dralador.market.ui.view;

import java.util.List;

import org.dralador.market.ui.base.IView;

public interface IGoodsInfoView extends IView {

    /**
     * Interface fields are implicitly public static final, so these two tab values are shared
     * constants, and setSelectedTab takes an int tab.
     */
    int SPEC_TAB = 0;
    int DETAIL_TAB = 1;

    void openLogin();

    void setGoodsFavorited(boolean favorited);

    void openGoodsComments(String goodsId);

    void setGoodsCommentCount(String str);

    void setGoodsSelected(boolean selected);

    void setGoodsSpecEnabled(boolean enable);

    void setGoodsCartEnabled(boolean enable);

    void setGoodsImageUrl(String url);

    /**
     * CharSequence lets callers pass styled text such as a Spanned. The same applies to
     * setGoodsAttrColumn2.
     */
    void setGoodsAttrColumn1(CharSequence orderInfo);

    void setGoodsAttrColumn2(CharSequence attr2);

    void setGoodsName(String name);

    void openGoodsDescPage(String content);

    void callStore(String tel);

    void setGoodsSellsAttrs(String sellsAttr);

    void setGoodsPrice(String price);

    void setGoodsBuyEnabled(boolean enable);

    void setGoodsCommentsEnabled(boolean isEnable);

    /**
     * settleType is a bare int, and this interface declares no values for it.
     */
    void openSettle(int settleType);

    void setGoodsImageIndex(String strIndex);

    void setGoodsStoreLogo(String logoUrl);

    void showImageViewer(int position, String[] urls);

    void setGoodsStoreName(String storeName);

    void showGoodsLoading();

    void setGoodsOutOfStockVisible(boolean hasShow);

    /**
     * Takes a List, while IArticleView.showImageViewer and INewsView.showImageViewer take a count
     * and an array.
     */
    void setGoodsImages(List<String> urls);

    void setGoodsStoreTags(String storeTags);

    void checkNetwork();

    void finishPage();

    void setSelectedTab(int tab);

    void reloadGoodsInfo();

    void setGoodsStoreEntryVisible(boolean isVisible);

    void openStoreHome(String storeId);

}
