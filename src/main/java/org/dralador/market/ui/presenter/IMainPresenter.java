/*
 * Contract for the main screen's presenter. It builds the listeners the view attaches to its tab
 * host, camera button, splash, skip button and shadow. It also takes the view's lifecycle,
 * network-change and cart-count calls.
 */
package org.dralador.market.ui.presenter;

import android.view.View;
import android.widget.TabHost;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.view.IMainView;

public interface IMainPresenter<V extends IMainView> extends IPresenter<V> {

    TabHost.OnTabChangeListener createTabChangeListener();

    View.OnClickListener createCameraClickListener();

    View.OnClickListener createSkipClickListener();

    View.OnClickListener createSplashClickListener();

    View.OnClickListener createShadowClickListener();

    void markFirstEnterShown();

    void onResume();

    void onPause();

    void refreshCartCount();

    void loadHomeStart();

    void registerDefaultMsgListener();

    boolean isTabChanged();

    void onNetworkChanged(boolean isConnected);

    void dismissUpdateDialog();
}
