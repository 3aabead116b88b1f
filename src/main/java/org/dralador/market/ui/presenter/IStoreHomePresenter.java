package org.dralador.market.ui.presenter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import org.dralador.market.support.share.IShare;
import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.model.bean.v2.StoreCategory;
import org.dralador.market.ui.model.bean.v2.StoreShow;
import org.dralador.market.ui.presenter.adapter.StoreHomeAdapter;
import org.dralador.market.ui.presenter.adapter.StoreHomeCategoryAdapter;
import org.dralador.market.ui.view.IStoreHomeView;

/**
 * 门店主页 Presenter
 */
public interface IStoreHomePresenter<T extends IStoreHomeView> extends IPresenter<T> {

    /**
     * Tab ids taken by getTabClickListener and returned by getCurrentTab: TAB_HOME is 0,
     * TAB_CATEGORY is 1.
     */
    int TAB_HOME = 0;
    int TAB_CATEGORY = 1;
    
    void loadHome();

    void loadMore();

    void resetFilter();
    
    /**
     * Takes no tab id.
     */
    void switchTab();
    
    void handleResult(int requestCode, int resultCode, Intent data);
    
    PullRefreshLayout.OnRefreshListener getRefreshListener();

    View.OnClickListener getFollowClickListener();
    View.OnClickListener getSearchClickListener();
    View.OnClickListener getTabClickListener(int tab);
    RecyclerView.OnScrollListener getScrollListener();
    /**
     * Gives each grid item its span width in the home list.
     */
    GridLayoutManager.SpanSizeLookup getSpanSizeLookup();

    AdapterView.OnItemClickListener getItemClickListener();
    StoreHomeAdapter getHomeAdapter();

    View.OnClickListener getMoreClickListener();
    View.OnClickListener getBackClickListener();
    View.OnClickListener getContactClickListener();
    View.OnClickListener getShareClickListener();
    
    View.OnClickListener getCategoryClickListener();
    StoreHomeCategoryAdapter getCategoryAdapter();
    
    CompoundButton.OnCheckedChangeListener getCheckedListener();
    
    /**
     * Returns a listener for the banner at this position.
     */
    View.OnClickListener getBannerClickListener(int position);


    /**
     * Store data and the current selection.
     */
    StoreShow getStoreShow();
    StoreCategory getSelectedCategory();
    int getCurrentTab();
    /**
     * Whether the current user owns or follows this store.
     */
    boolean isOwner();
    boolean isFollowed();



    /**
     * Name, logo and link used when sharing the store.
     */
    String getStoreName();
    String getLogoUrl();
    String getShareUrl();
    
    void shareStore(IShare.Platform platform);
}
