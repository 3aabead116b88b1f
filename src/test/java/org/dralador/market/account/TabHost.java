package org.dralador.market.account;

import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.ui.base.BaseFragmentActivity;
import org.dralador.market.ui.view.IMainView;

/** A plain host for one of MainActivity's tabs while MainActivity is not in the build; counts reloadMain. */
public class TabHost extends BaseFragmentActivity implements IMainView {

    int reloads;

    Fragment show(Fragment tab) {
        FrameLayout root = new FrameLayout(this);
        root.setId(android.R.id.custom);
        setContentView(root);
        getSupportFragmentManager().beginTransaction().add(android.R.id.custom, tab).commitNow();
        return tab;
    }

    @Override public void reloadMain() { reloads++; }
    @Override public void setMainUrl(String url) { }
    @Override public void setMainTitle(String title) { }
    @Override public void setMainEnabled(boolean enable) { }
    @Override public void setMainCartCount(String count) { }
    @Override public void setMainUserName(String name) { }
    @Override public void openMainDrawer() { }
    @Override public void showMainMenu() { }
    @Override public void setMainCartVisible(boolean visible) { }
    @Override public void hideMainMenu() { }
    @Override public void showMainLoading() { }
    @Override public void setMainTabVisible(boolean visible) { }
    @Override public void setMainBadgeVisible(boolean visible) { }
    @Override public void selectMainTab(int position) { }
    @Override public void hideMainLoading() { }
    @Override public void setMainMessage(String text) { }
    @Override public void refreshMain() { }
    @Override public SimpleDraweeView checkNetwork() { return null; }
    @Override public void closeMainDrawer() { }
    @Override public void hideMainBadge() { }
}
