/*
 * Drives a slide-out menu: it fills the avatar, user name and subtitle, selects a tag by keyword,
 * hides itself, and opens the drawer, login, a personal page or the score center.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IFlowingMenuView extends IView {

    void openDrawer();

    void openLogin();

    void setMenuAvatar(String picUrl);

    void openShowOffPersonal(String userId);

    void setMenuSubtitle(String itemText);

    void selectMenuTag(String keyword);

    void setMenuUserName(String userName);

    void openScoreCenter();

    void hideMenu();
}
