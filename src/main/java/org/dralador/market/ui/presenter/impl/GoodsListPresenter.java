/*
 * Loads a paged goods list either by browsing (mode 0) or by keyword search (mode 1), and
 * initialize must be called first because it creates the model and adapter and starts the first
 * load. Every load goes through loadPage, and its result arrives in dataCallback. dataCallback
 * merges pages into the items list that the adapter displays, and it updates page, lastPageReached
 * and loading. The loading flag makes refresh and loadNextPage ignore taps while a request is in
 * flight. Sorting or searching resets to page 0, and a page 0 result replaces the list instead of
 * adding to it.
 */
package org.dralador.market.ui.presenter.impl;

import cn.lanveza.data.request.IRequest;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IGoodsListModel;
import org.dralador.market.ui.model.bean.GoodsListItem;
import org.dralador.market.ui.model.impl.GoodsListModel;
import org.dralador.market.ui.presenter.IGoodsListPresenter;
import org.dralador.market.ui.presenter.adapter.GoodsListAdapter;
import org.dralador.market.ui.view.IGoodsListView;

/**
 * Presenter for {@link org.dralador.market.ui.view.IGoodsListView} to implement business logic.
 */

public class GoodsListPresenter extends Presenter<IGoodsListView> implements IGoodsListPresenter<IGoodsListView>,GoodsListAdapter.OnGoodsItemClickListener {

    //定义变量
    private List<GoodsListItem> items = new ArrayList<GoodsListItem>();
    private IGoodsListModel model;
    private GoodsListAdapter adapter;
    /**
     * Used only for price sorting; loadPage forces every other sort field to descending order.
     */
    private boolean descending = false;
    private String sortField = "add_time";
    /**
     * 0 browses by keyword, 1 searches; any other value makes loadPage request nothing.
     */
    private int mode;
    private String keyword;
    /**
     * The last page that came back non-empty, counted from 0; requests for later pages do not
     * change it until results arrive.
     */
    private int page = 0;
    private boolean lastPageReached = false;
    private boolean loading = false;

    @Override
    public void initialize(IGoodsListView goodsListView,int mode,String key) {
        //初始化参数
        super.attachView(goodsListView);
        model = new GoodsListModel(goodsListView);
        this.mode=mode;
        this.keyword=key;
        adapter = new GoodsListAdapter(items);
        adapter.setOnGoodsItemClickListener(this);
        goodsListView.setGoodsListAdapter(adapter);
        goodsListView.setPriceSortDescending(descending);
        goodsListView.showLoadingView();
        // The first load may fall back to locally stored data, while user-triggered reloads use
        // the network only.
        loadPage(sortField, page, descending, IRequest.NETWORK_FALLBACK_LOCAL);
    }

    private void loadPage(String filed, int page, boolean isDesc, int strategy) {
        loading = true; //开始加载
        switch(mode){
            case 0:
                // Only a price sort can be ascending. Example: "add_time" with false becomes true,
                // while "shop_price" with false stays false.
                isDesc = !filed.equals("shop_price") || isDesc; //设置排序类别
                model.loadGoodsList(keyword, filed, page, isDesc, strategy, dataCallback); //加载数据
                break;
            case 1:
                isDesc=!filed.equals("shop_price") || isDesc;
                // The search path takes no strategy argument, so the caller's strategy is ignored
                // in mode 1.
                model.searchGoodsList(keyword,filed,page,isDesc,dataCallback);
                break;
        }
    }

    @Override
    public void onGoodsClick(String goodsId) {
        view.openGoodsDetail(goodsId);
    }

    @Override
    public void toggleSortOrder() {
        // Toggling always switches the sort to price and restarts from page 0, even if another
        // field was active.
        descending = !descending;
        page = 0;
        sortField="shop_price";
        loadPage(sortField, page, descending, IRequest.NETWORK_ONLY);
        view.setPriceSortDescending(descending);
    }

    @Override
    public void sortByAddTime() {
        // Choosing the field that is already active does nothing. These sorts always request
        // descending order and leave the descending flag unchanged for later price sorts.
        if (!sortField.equals("add_time")) {
            page = 0;
            sortField = "add_time";
            loadPage(sortField, page, true, IRequest.NETWORK_ONLY);
        }
    }

    @Override
    public void sortByGoodsNumber() {
        if (!sortField.equals("goods_number")) {
            page = 0;
            sortField = "goods_number";
            loadPage(sortField, page, true, IRequest.NETWORK_ONLY);
        }
    }

    @Override
    public void sortByClickCount() {
        if (!sortField.equals("click_count")) {
            page = 0;
            sortField = "click_count";
            loadPage(sortField, page, true, IRequest.NETWORK_ONLY);
        }
    }

    @Override
    public void refresh() {
        if (!loading) {
            page = 0;
            loadPage(sortField, page, descending, IRequest.NETWORK_ONLY);
        }
    }

    @Override
    public void loadNextPage() {
        if (!loading) {
            if (lastPageReached) {
                // The last-page tip appears only when at least 10 items are listed, so short lists
                // stay silent.
                if (items.size() > 9) {
                    view.showTips(view.getActivity().getString(R.string.tips_last_page));
                }
            } else {
                // Asks for the next page, but page itself advances only when dataCallback receives
                // a non-empty result.
                loadPage(sortField, page + 1, descending, IRequest.NETWORK_ONLY);
            }
        }
    }

    @Override
    public void onBackClick() {
        view.finishPage();
    }

    @Override
    public void onSearchClick() {
        view.openSearchTag();
    }

    /**
     * The page passed back is the page that was requested. A non-empty page 0 clears the list
     * before adding, while later pages are appended.
     */
    DataCallback dataCallback = new DataCallback<List<GoodsListItem>>() {
        @Override
        public void onSuccess(List<GoodsListItem> result, int page, String json) {
            if (result != null && !result.isEmpty()) {
                if (page == 0) {
                    items.clear();
                }
                GoodsListPresenter.this.page = page;
                items.addAll(result);
                adapter.setSortField(sortField);
                adapter.notifyDataSetChanged();
                lastPageReached = false;
            } else {
                // An empty page 0 empties the list; an empty later page keeps existing items and
                // only marks the end.
                if (page == 0) {
                    items.clear();
                    adapter.setSortField(sortField);
                    adapter.notifyDataSetChanged();
                }
                lastPageReached = true;
            }

            view.stopRefreshing();
            view.hideProgressDialog();
            view.hideLoadingView();
            loading = false;
        }

        @Override
        public void onError(int code, String msg) {
            view.stopRefreshing();
            view.hideProgressDialog();
            loading = false;
            view.hideLoadingView();
        }
    };

    @Override
    public void search(String keyword) {
        // A null or empty keyword only shows a tip; nothing is loaded and the mode is unchanged.
        if(TextUtils.isEmpty(keyword)){//判断搜索内容是否为空
            view.showTips(view.getActivity().getString(R.string.search_content_not_null), false);
        }else {
            this.keyword = keyword;
            page=0;
            // A search switches to search mode and price order starting at page 0, and it shows a
            // progress dialog that dataCallback hides.
            mode=1;
            sortField="shop_price";
            view.showProgressDialog(null);
            loadPage(sortField,page,descending,IRequest.NETWORK_ONLY);
        }
    }

    @Override
    public void retry() {
        view.showLoadingView();
        // Reloads the current page, which is still the last successful one, and allows local
        // fallback as the first load does.
        loadPage(sortField,page,descending,IRequest.NETWORK_FALLBACK_LOCAL);
    }
}
