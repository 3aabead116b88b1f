/*
 * Shows the current user's orders for one orderType, taken from the launching intent, as a paged
 * list drawn by OrderListAdapter; this presenter also receives the adapter's order clicks. Every
 * request ends in listCallback, which clears the orders on page 0, appends other pages and
 * notifies the adapter. loadMoreOrders, refreshOrders and reloadOrders start a request only when
 * loading is false.
 */
package org.dralador.market.ui.presenter.impl;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IOrderListModel;
import org.dralador.market.ui.model.bean.OrderListItem;
import org.dralador.market.ui.model.impl.OrderListModel;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IOrderListPresenter;
import org.dralador.market.ui.presenter.adapter.OrderListAdapter;
import org.dralador.market.ui.view.IOrderListView;

/**
 * Paged order list. page holds the last page number that returned data, and loading keeps
 * loadMoreOrders and refreshOrders from overlapping requests.
 */
public class OrderListPresenter extends Presenter<IOrderListView>
        implements IOrderListPresenter<IOrderListView>, OrderListAdapter.OnOrderListItemActionListener {

    /**
     * Handed to the adapter in attachView; listCallback changes it and then calls
     * notifyDataSetChanged.
     */
    private List<OrderListItem> orders = new ArrayList<>();
    private OrderListAdapter adapter;
    private IOrderListModel model;
    private int page = 0;
    /**
     * From the "orderType" intent extra (default 0) and sent unchanged with every request.
     */
    private int orderType = 0;
    private boolean noMoreData = false;
    private boolean progressShowing = false;
    private boolean loading = false;

    @Override
    public void attachView(IOrderListView o) {
        super.attachView(o);
        model = new OrderListModel();
        adapter = new OrderListAdapter(orders);
        adapter.setActionListener(this);
        o.setOrderAdapter(adapter);
        // Values 1 to 5 pick a title resource; 0 or any other value leaves the title untouched.
        orderType = o.getActivity().getIntent().getIntExtra("orderType", 0);
        switch (orderType) {
            case 0:
                break;
            case 1:
                o.setOrderListTitle(o.getActivity().getString(R.string.order_list_payment));
                break;
            case 2:
                o.setOrderListTitle(o.getActivity().getString(R.string.order_list_deliver));
                break;
            case 3:
                o.setOrderListTitle(o.getActivity().getString(R.string.order_list_receipt));
                break;
            case 4:
                o.setOrderListTitle(o.getActivity().getString(R.string.order_list_all));
                break;
            case 5:
                o.setOrderListTitle(o.getActivity().getString(R.string.order_list_return));
                break;
        }
        loading = true;
        o.showLoadingView();
        // The first request is page 0, so its result replaces the list.
        model.loadOrderList(o.getContext(), LocalStorage.getUid(o.getActivity()), page, orderType, listCallback);
    }

    DataCallback listCallback = new DataCallback<List<OrderListItem>>() {
        @Override
        public void onSuccess(List<OrderListItem> data, int page, String cookie) {
            if (data != null) {
                // Uses the page number the callback reports, not the field. Page 0 clears the
                // list; a non-empty page 2 sets the field to 2 and appends.
                if (page == 0) {
                    orders.clear();
                }
                // page only advances on a non-empty result. An empty page sets noMoreData, so
                // loadMoreOrders stops requesting until a refresh returns data.
                if (!data.isEmpty()) {
                    OrderListPresenter.this.page = page;
                    noMoreData = false;
                } else {
                    noMoreData = true;
                }
                orders.addAll(data);
            }
            adapter.notifyDataSetChanged();
            view.stopRefreshing();
            view.hideLoadingView();
            loading = false;
        }

        @Override
        public void onError(int code, String msg) {
            view.showTips(msg, false);
            view.hideLoadingView();
            view.stopRefreshing();
            loading = false;
        }
    };

    @Override
    public void loadMoreOrders() {
        if (!loading) {
            if (noMoreData) {
                // The last-page tip appears only once more than 9 orders are shown; shorter lists
                // end silently.
                if (orders.size() > 9) {
                    view.showTips(view.getActivity().getString(R.string.tips_last_page));
                }
            } else {
                loading = true;
                // Asks for the page after the last non-empty one. If page 3 was loaded and page 4
                // comes back empty, noMoreData turns true and page stays 3.
                model.loadOrderList(view.getContext(), LocalStorage.getUid(view.getActivity()), page + 1, orderType, listCallback);
            }
        }
    }

    @Override
    public void refreshOrders() {
        // Shows no loading view; the view's refresh indicator is stopped by either callback
        // branch.
        if (!loading) {
            page = 0;
            loading = true;
            model.loadOrderList(view.getContext(), LocalStorage.getUid(view.getActivity()), page, orderType, listCallback);
        }
    }

    @Override
    public void onOrderClick(String orderId) {
        view.openOrderDetail(orderId);
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Only request code 9 with RESULT_OK reloads from page 0, and this path does not check
        // loading first.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            page = 0;
            loading = true;
            model.loadOrderList(view.getContext(), LocalStorage.getUid(view.getActivity()), page, orderType, listCallback);
        }
    }

    @Override
    public void dismissProgress() {
        if (progressShowing) {
            view.hideProgressDialog();
            progressShowing = false;
        }
    }

    @Override
    public void reloadOrders() {
        if (!loading) {
            view.showLoadingView();
            // Reloads from page 0, which replaces the list instead of appending to it.
            page = 0;
            loading = true;
            model.loadOrderList(view.getContext(), LocalStorage.getUid(view.getActivity()), page, orderType, listCallback);
        }
    }
}
