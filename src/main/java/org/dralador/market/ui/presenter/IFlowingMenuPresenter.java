/*
 * Drawer menu contract for IFlowingMenuView views. It loads the menu into a LeftDrawerAdapter and
 * supplies click listeners for the user, close and integral task controls.
 */
package org.dralador.market.ui.presenter;

import android.view.View;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.presenter.adapter.LeftDrawerAdapter;
import org.dralador.market.ui.view.IFlowingMenuView;

public interface IFlowingMenuPresenter<T extends IFlowingMenuView> extends IPresenter<T> {

    void loadMenu();

    LeftDrawerAdapter getMenuAdapter();

    View.OnClickListener getUserClickListener();

    View.OnClickListener getCloseClickListener();

    View.OnClickListener getIntegralTaskClickListener();
}
