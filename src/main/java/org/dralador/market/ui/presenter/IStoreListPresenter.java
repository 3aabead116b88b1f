/*
 * Contract for a searchable store list: loadStores fills a StoreSearch that the adapter renders,
 * an editor action and a search box drive queries, and a scroll listener with hasMore and
 * isNoMoreData governs paging.
 */
package org.dralador.market.ui.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.model.bean.v2.StoreSearch;
import org.dralador.market.ui.presenter.adapter.StoreListAdapter;
import org.dralador.market.ui.view.IStoreListView;

/**
 * 门店列表 Presenter
 */
public interface IStoreListPresenter<T extends IStoreListView> extends IPresenter<T> {
    
    void loadStores();
    
    boolean isNoMoreData();

    boolean hasMore();
    
    StoreSearch getStoreSearch();

    StoreListAdapter getStoreAdapter();


    View.OnClickListener getBackClickListener();
    View.OnClickListener getSearchBoxClickListener();
    View.OnClickListener getCloseClickListener();
    /**
     * The follow and store listeners are each built for one row position.
     */
    View.OnClickListener getFollowClickListener(int position);
    View.OnClickListener getGoodsClickListener(int index, int position);
    View.OnClickListener getStoreClickListener(int position);

    
    /**
     * An OnEditorActionListener returns true when it consumes the keyboard action, such as search.
     */
    TextView.OnEditorActionListener getEditorActionListener();
    RecyclerView.OnScrollListener getScrollListener();
}
