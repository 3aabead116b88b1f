/*
 * Drives the main screen: it handles splash, guide and menu display, drawer locking and opening,
 * the cart count and message badges, the camera entry, and navigation to goods, articles, stores,
 * personal pages and login.
 */
package org.dralador.market.ui.view;

import android.support.v4.app.FragmentManager;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.ui.base.IView;

public interface IMainView extends IView {

    void openShowOffPersonal(String userId);

    void openGoodsDetail(String goodsId);

    void setDrawerLocked(boolean isLocked);

    void openArticle(String artId);

    void openGoodsList(String catID);

    void refreshMessageBadges();

    void closeMainDrawer();

    void showMainMenu();

    void setSplashSkipVisible(boolean isVisible);

    void showGuide();

    void openLogin();

    void hideSplash(boolean withAnim);

    void setCameraEntryVisible(boolean isVisible);

    void setMainCartCount(int num);

    void hidePersonalTips();

    void openStoreHome(String storeId);

    void refreshMain();

    /**
     * Returns the splash image view itself, a Fresco SimpleDraweeView, rather than a URL.
     */
    SimpleDraweeView getSplashImage();

    void openMainDrawer();

    void openCameraAlbum();

    /**
     * Has the same signature as FragmentActivity.getSupportFragmentManager, so a FragmentActivity
     * implementer satisfies it through inheritance.
     */
    FragmentManager getSupportFragmentManager();
}
