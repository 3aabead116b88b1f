package org.dralador.market.ui.view;

import android.support.v4.app.FragmentManager;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.ui.base.IView;

public interface IMainView extends IView {

    void setMainUrl(String url);

    void setMainTitle(String title);

    void setMainEnabled(boolean enable);

    void setMainCartCount(String count);

    void setMainUserName(String name);

    void reloadMain();

    void openMainDrawer();

    void showMainMenu();

    void setMainCartVisible(boolean visible);

    void hideMainMenu();

    void showMainLoading();

    void setMainTabVisible(boolean visible);

    void setMainBadgeVisible(boolean visible);

    /**
     * position is an int tab index.
     */
    void selectMainTab(int position);

    void hideMainLoading();

    void setMainMessage(String text);

    void refreshMain();

    SimpleDraweeView checkNetwork();

    void closeMainDrawer();

    void hideMainBadge();

    /**
     * Same signature as FragmentActivity.getSupportFragmentManager(), so an activity extending it
     * satisfies this method as is.
     */
    FragmentManager getSupportFragmentManager();
}
