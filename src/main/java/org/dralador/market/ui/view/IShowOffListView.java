/*
 * Callbacks the feed presenter uses: list adapter, refresh and scroll, keyboard and tag input,
 * notice bar, dialogs, and the many screens a feed item or header can open.
 */
package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

/**
 * The show-off feed screen as its presenter drives it.
 */
public interface IShowOffListView extends IView {
    void setAdapter(RecyclerView.Adapter adapter);

    void setTitleText(String title);

    void stopRefreshing();

    /**
     * Passes the image width and height along with the show-off id.
     */
    void openShowDetail(String showId, int imageWidth, int imageHeight);

    void showTip(String targetUid);

    void showKeyboard();

    void hideKeyboard();

    void openLogin();

    void setTagInputText(String content);

    void openStoreHome(String supplierId);

    void openPublish();

    void openPublishPage(String imgUri);

    void scrollToTop();

    void openRanking();

    void openSearch();

    void showGagDialog(String msg);

    void openRule();

    void setNoticeBarVisible(boolean visible);

    void setNoticeTitle(String title);

    /**
     * One method opens both articles and notices; isNotice tells them apart.
     */
    void openArticle(String newsId, boolean isNotice);

    void openGoodsList(String catId);

    void openGoods(String goodsId);

    void openUserPage(String userId);

    void showBottomMenu();

    void setEmptyText(String text);
}
