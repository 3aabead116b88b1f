/*
 * Shows the user's refund orders as a list that loads in pages. reloadList fetches page 1 and
 * replaces refundList. The scroll listener calls loadNextPage, which appends the next page once
 * the user stops scrolling at the end. The adapter, the click listeners and getRefundList all read
 * the same refundList, and the click listeners look up rows by index when clicked. page and
 * noMoreData track paging, and hasMore reports the inverse of noMoreData.
 */
package org.dralador.market.ui.presenter.impl;

import cn.lanveza.data.request.IRequest;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.lanveza.data.request.RequestCallback;
import cn.lanveza.pulltorefresh.PullRefreshLayout;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.v2.RefundData;
import org.dralador.market.ui.model.bean.v2.RefundList;
import org.dralador.market.ui.model.request.v2.RefundListRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IRefundOrderListPresenter;
import org.dralador.market.ui.presenter.adapter.ReturnOrderListAdapter;
import org.dralador.market.ui.view.IRefundOrderListView;

public class RefundOrderListPresenter
        extends Presenter<IRefundOrderListView>
        implements IRefundOrderListPresenter<IRefundOrderListView> {

    private ReturnOrderListAdapter adapter;
    private static String logTag = "ReturnOrderListPresenter";

    /**
     * Stays null until the first successful reload. While it is null, reloadList shows the full
     * loading view and the scroll listener never asks for more pages.
     */
    private RefundList refundList;

    /**
     * Holds the number of the last page held in refundList. It is reset to 1 on every reload and
     * rises by one only when a later page brings rows.
     */
    private int page = 1;
    /**
     * Set to true when a later page comes back empty and back to false when one brings rows;
     * hasMore returns its inverse.
     */
    private boolean noMoreData = false;

    @Override
    public void attachView(IRefundOrderListView view) {
        super.attachView(view);
        // The adapter is built with this presenter, so getAdapter returns null until the view is
        // attached.
        adapter = new ReturnOrderListAdapter(this);
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen by finishing the activity that hosts the view.
                view.getActivity().finish();
            }
        };
    }

    @Override
    public ReturnOrderListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void reloadList() {
        // The loading view is shown only on the first load. Later reloads hide it and leave
        // feedback to the refresh indicator that the callbacks switch off.
        if(refundList == null) {
            view.showLoadingView();
        } else {
            view.hideLoadingView();
        }

        // Page 1 is requested with NETWORK_FALLBACK_LOCAL, while later pages use NETWORK_ONLY. The
        // callback treats cached and network results the same way.
        new RefundListRequestBuilder(IRequest.NETWORK_FALLBACK_LOCAL)
                .setUserId(LocalStorage.getUid(view.getContext()))
                .setPage("1")
                .build()
                .execute(RefundList.class, new RequestCallback<RefundList>() {
                    @Override
                    public void onSuccess(RefundList result,
                                          String originalData, String cookie, boolean isCache) {
                        // Rows appended by earlier pages are dropped, and page goes back to 1, so
                        // the next scroll to the end asks for page 2.
                        page = 1;
                        refundList = result;
                        adapter.notifyDataSetChanged();
                        view.setRefundOrderRefreshing(false);
                        view.hideLoadingView();
                    }

                    @Override
                    public void onError(Exception exception,
                                        String originalData, boolean isCache) {
                        // On failure refundList is left as it was. If it is still null the list
                        // stays empty and paging stays off.
                        Log.e(logTag, "onError");
                        view.setRefundOrderRefreshing(false);
                        view.hideLoadingView();
                    }
                });

    }

    /**
     * Asks for page + 1 and moves page forward only if rows arrive. Example: with page 3 it sends
     * "4"; ten rows make page 4 and are appended, while an empty answer sets noMoreData and page
     * stays 3. It calls getData on refundList, so it needs a list from a successful reload.
     */
    private void loadNextPage() {

        new RefundListRequestBuilder(IRequest.NETWORK_ONLY)
                .setUserId(LocalStorage.getUid(view.getContext()))
                .setPage(String.valueOf(page+1))
                .build()
                .execute(RefundList.class, new RequestCallback<RefundList>() {
                    @Override
                    public void onSuccess(RefundList result,
                                          String originalData, String cookie, boolean isCache) {
                        if (result.getData().size() > 0) {
                            page++;
                            noMoreData = false;
                            refundList.getData().addAll(result.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            noMoreData = true;
                            // Notifies the adapter that its last position was removed, so the row
                            // one past the last refund goes away when nothing more comes back.
                            adapter.notifyItemRemoved(adapter.getItemCount() - 1);
                        }
                        view.setRefundOrderRefreshing(false);
                    }

                    @Override
                    public void onError(Exception exception,
                                        String originalData, boolean isCache) {
                        // page and noMoreData are unchanged, so the next idle stop at the end asks
                        // for the same page again.
                        Log.e(logTag, "onError");
                        view.setRefundOrderRefreshing(false);
                    }
                });
    }

    @Override
    public View.OnClickListener getContactClickListener(final int index) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The index was fixed when the listener was created, but the row is read at click
                // time. After a reload it therefore points into the new list.
                String telNo = refundList.getData().get(index).getSupplier_tel();

                // A missing or empty phone number shows the store_no_call tip instead of starting
                // a call.
                if (!TextUtils.isEmpty(telNo)) {
                    view.callStore(telNo);
                } else {
                    view.showTips(view.getActivity().getString(R.string.store_no_call));
                }
            }
        };
    }

    @Override
    public RefundList getRefundList() {
        return refundList;
    }

    @Override
    public View.OnClickListener getFillShippingClickListener(final int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String backId = refundList.getData().get(index).getBack_id();
                view.openFillShippingInfo(backId);
            }
        };
    }

    @Override
    public View.OnClickListener getResubmitClickListener(final int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefundData itemData = refundList.getData().get(index);
                view.openRequestRefund(itemData.getOrder_id(), itemData.getGoods_id());
            }
        };
    }

    @Override
    public PullRefreshLayout.OnRefreshListener getRefreshListener() {
        return new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadList();
            }
        };
    }

    @Override
    public View.OnClickListener getDetailClickListener(final int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String backId = refundList.getData().get(index).getBack_id();
                view.openReturnProcess(backId);
            }
        };
    }

    @Override
    public RecyclerView.OnScrollListener getScrollListener() {
        // Each call returns a new listener with its own canLoadMore flag.
        return new RecyclerView.OnScrollListener() {

            // Starts true and then mirrors the direction of the last scroll step, so a page is
            // fetched only after scrolling down.
            private boolean canLoadMore = true;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch(newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // With 10 rows loaded the footer sits at position 10, so seeing position
                        // 10 means the end was reached. This reads refundList, so no next page is
                        // asked for until it is loaded.
                        int position = lm.findLastVisibleItemPosition();
                        // the footer after the last item is visible and the list was scrolled down
                        if (refundList != null && position == refundList.getData().size() && canLoadMore) {
                            loadNextPage();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved toward the end. Upward steps and a dy of
                // zero both turn loading off.
                if (dy > 0) {
                    canLoadMore = true;
                } else {
                    canLoadMore = false;
                }
            }
        };
    }

    @Override
    public void loadMore() {
        // Reloads page 1 through reloadList; it does not append.
        reloadList();
    }

    @Override
    public boolean hasMore() {
        return !noMoreData;
    }
}
