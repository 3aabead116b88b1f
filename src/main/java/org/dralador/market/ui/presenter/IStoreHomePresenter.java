/*
 * Contract for a store home page: it loads a StoreShow and its StoreCategory, supplies the home
 * and category adapters plus many listeners, and exposes the layout mode, sort field, sort order
 * and selected category so the view can draw the matching state.
 */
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
     * Layout modes returned by getLayoutMode: LAYOUT_GRID is 0, LAYOUT_LINEAR is 1.
     */
    int LAYOUT_GRID = 0;
    /**
     * As interface fields, both constants are implicitly public static final, so callers compare
     * the value of getLayoutMode() against them.
     */
    int LAYOUT_LINEAR = 1;
    
    void loadHome();

    void shareToSina();
    
    void loadCategories();
    
    void handleResult(int requestCode, int resultCode, Intent data);
    
    PullRefreshLayout.OnRefreshListener getRefreshListener();

    View.OnClickListener getBackClickListener();
    View.OnClickListener getSortClickListener();
    View.OnClickListener getGoodsClickListener(int position);
    RecyclerView.OnScrollListener getScrollListener();
    /**
     * A SpanSizeLookup maps each adapter position to the number of spans it takes in a
     * GridLayoutManager.
     */
    GridLayoutManager.SpanSizeLookup getSpanSizeLookup();

    AdapterView.OnItemClickListener getItemClickListener();
    StoreHomeAdapter getHomeAdapter();

    View.OnClickListener getMoreClickListener();
    View.OnClickListener getCategoryClickListener();
    View.OnClickListener getBannerClickListener();
    
    View.OnClickListener getFollowClickListener();
    StoreHomeCategoryAdapter getCategoryAdapter();
    
    /**
     * Uses a CompoundButton check-change listener; by its name it is the toggle between the two
     * layout modes.
     */
    CompoundButton.OnCheckedChangeListener getLayoutToggleListener();
    
    /**
     * Built for each category position, unlike getCategoryClickListener, which takes no argument.
     */
    View.OnClickListener getCategoryItemClickListener(int pos);


    StoreShow getStoreShow();
    StoreCategory getCategories();
    int getLayoutMode();
    /**
     * Whether the first page came back full (4 or more goods), so the list footer shows.
     */
    boolean hasMore();
    boolean isNoMore();



    /**
     * The goods list's sort field, the selected store category and the sort order.
     */
    String getSortField();
    String getSelectedCategoryId();
    String getSortOrder();
    
    /**
     * Shares to a chosen IShare.Platform, unlike shareToSina, which takes no platform.
     */
    void shareStore(IShare.Platform platform);
}
