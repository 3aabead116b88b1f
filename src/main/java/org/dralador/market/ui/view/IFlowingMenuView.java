package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IFlowingMenuView extends IView {

    /**
     * Loading is shown and hidden by separate calls, and each show needs a matching hide.
     */
    void hideMenuLoading();

    void showMenuLoading();

    void setMenuTitle(String title);

    void setMenuTag(String tag);

    void setMenuItemText(String title);

    void setMenuIcon(String url);

    void setMenuHint(String hint);

    void showMenu();

    void hideMenu();
}
