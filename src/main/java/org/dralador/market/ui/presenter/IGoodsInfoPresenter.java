/*
 * Goods info contract for IGoodsInfoView views. It loads the info and supplies a PullRefreshLayout
 * refresh listener and banner click and change listeners. It also gives click listeners for the
 * store, comment, service, store entry, favorite, scroll-to-top, collect, share, cart and option
 * controls.
 */
package org.dralador.market.ui.presenter;

import android.view.View;

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import com.allthelucky.common.view.ImageIndicatorView;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.view.IGoodsInfoView;

public interface IGoodsInfoPresenter<T extends IGoodsInfoView> extends IPresenter<T> {

    void loadGoodsInfo();

    PullRefreshLayout.OnRefreshListener getRefreshListener();

    /**
     * The banner listeners are ImageIndicatorView types, separate from the View.OnClickListener
     * getters below.
     */
    ImageIndicatorView.OnItemClickListener getBannerItemClickListener();

    ImageIndicatorView.OnItemChangeListener getBannerChangeListener();

    View.OnClickListener getStoreClickListener();

    View.OnClickListener getCommentClickListener();

    View.OnClickListener getServiceClickListener();

    View.OnClickListener getStoreEntryClickListener();

    View.OnClickListener getFavoriteClickListener();

    View.OnClickListener getScrollTopClickListener();

    View.OnClickListener getCollectClickListener();

    View.OnClickListener getShareClickListener();

    View.OnClickListener getCartClickListener();

    View.OnClickListener getOptionClickListener();
}
