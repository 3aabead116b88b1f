/*
 * Callbacks through which the presenter fills a user's page: header images and text, tab labels,
 * and whether the master tab, store, follow, share, edit and bottom controls show.
 */
package org.dralador.market.ui.view;

import android.content.Intent;

import org.dralador.market.ui.base.IView;

/**
 * A user's show-off page as its presenter drives it.
 */
public interface IShowOffPersonalView extends IView {
    /**
     * The tab set depends on whether the user is a master; setMasterTabVisible toggles that tab on
     * its own.
     */
    void initTabs(boolean isMaster);

    void openShowDetail(String showId);

    void openLogin();

    void showChoseLayout();

    void hideChoseLayout();

    void setMasterTabVisible(boolean isVisiable);

    void loadHeadAvatar(String avatarUrl);

    void loadAuthenticationImg(String badgeUrl);

    void loadHeadBgImg(String bgUrl);

    void setNickname(String userName);

    void setGotoStoreVisible(boolean isVisiable);

    void setSignature(String signature);

    void setBottomFollowVisible(boolean visible);

    void setDynamicTabText(String dynamicText);

    void setFollowTabText(String followText);

    void setFansTabText(String fansText);

    void setFollowed(boolean isFollowed);

    /**
     * The caller gives the crop target's width and height.
     */
    void openCropCamera(int width, int height);

    void openStoreHome(String supplierId);

    void setEditHomeVisible(boolean visible);

    void openMasterEdit(Intent intent);

    void openSignatureEdit(String signature);

    void refreshFansFragment();

    void openChat(String userId);

    void showSinaShareConfirm();

    void setShareVisible(boolean visible);

    void setBottomBarVisible(boolean visible);
}
