/*
 * Shows the logged-in user's followed suppliers as a paged list. attachView creates the adapter
 * over supplierList, registers this presenter as its listener, and starts loading page 1. Every
 * request goes through loadFollowList: page 1 clears the list, and any non-empty page is appended
 * and becomes the current page. loadMoreFollows asks for the next page and refreshFollows starts
 * again at page 1; both do nothing while a request is pending. Unfollowing is confirmed in a
 * dialog and, on success, reloads from page 1 so the removed supplier disappears.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.DialogInterface;
import android.content.Intent;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.SupplierFollowList;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.bean.v2.GoodsData;
import org.dralador.market.ui.model.bean.v2.SupplierData;
import org.dralador.market.ui.model.request.SupplierFollowCancelRequestBuilder;
import org.dralador.market.ui.model.request.SupplierFollowListRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.ISupplierFollowListPresenter;
import org.dralador.market.ui.presenter.adapter.SupplierFollowListAdapter;
import org.dralador.market.ui.view.ISupplierFollowListView;

public class SupplierFollowListPresenter extends Presenter<ISupplierFollowListView>
        implements ISupplierFollowListPresenter<ISupplierFollowListView>,
        SupplierFollowListAdapter.OnSupplierFollowListListener {

    private SupplierFollowListAdapter adapter;
    /**
     * The adapter holds this same instance, so the list is cleared and refilled in place rather
     * than reassigned.
     */
    private List<SupplierData> supplierList;

    /**
     * Last page that returned data. A request for a page that comes back empty does not advance
     * it.
     */
    private int page = 1;
    private boolean noMoreData = false;
    private boolean loadingMore = false;

    public SupplierFollowListPresenter() {
        supplierList = new ArrayList<>();
    }

    @Override
    public void attachView(ISupplierFollowListView view) {
        super.attachView(view);
        adapter = new SupplierFollowListAdapter(supplierList);
        adapter.setListener(this);
        view.setAdapter(adapter);

        view.showLoadingView();
        loadFollowList(page);
    }

    /**
     * The parameter shadows the field, and the field is updated only when the result is non-empty.
     */
    private void loadFollowList(final int page) {

        // With no logged-in user, no request is sent; the list is redrawn as it is and every
        // loading indicator is hidden.
        if(! LocalStorage.isLogin(view.getActivity())) {
            adapter.notifyDataSetChanged();
            view.hideProgressDialog();
            view.hideLoadingView();
        } else {
            // Set before the request so that loadMoreFollows and refreshFollows do nothing while it is
            // in flight.
            loadingMore = true;
            String uid = LocalStorage.getUid(view.getActivity());
            IRequest request = new SupplierFollowListRequestBuilder(uid, page).build();
            request.execute(SupplierFollowList.class, new RequestCallback<SupplierFollowList>() {
                @Override
                public void onSuccess(SupplierFollowList result, String json, String cookie, boolean isLocal) {
                    view.hideProgressDialog();
                    view.hideLoadingView();
                    // A null data list leaves the suppliers unchanged, but the adapter is still
                    // notified and loadingMore is still cleared.
                    if(result.getData() != null) {
                        // For example, a refresh made while page is 3 requests page 1, which
                        // clears the three pages already shown before adding the new data.
                        if (page == 1) {
                            supplierList.clear();
                        }
                        //有数据时保存当前请求页
                        if (!result.getData().isEmpty()) {
                            SupplierFollowListPresenter.this.page = page;
                            noMoreData = false;
                        } else {
                            // An empty page stops loadMoreFollows from requesting more until a refresh
                            // or a later non-empty page clears the flag.
                            noMoreData = true;
                        }
                        supplierList.addAll(result.getData());
                    }
                    adapter.notifyDataSetChanged();
                    loadingMore = false;
                }

                @Override
                public void onError(Exception error, String json, boolean isLocal) {
                    adapter.notifyDataSetChanged();
                    view.hideProgressDialog();
                    view.hideLoadingView();
                    loadingMore = false;
                }
            });
        }
    }

    private void cancelFollow(String supplierId) {
        view.showProgressDialog(null);
        String uid = LocalStorage.getUid(view.getActivity());
        IRequest request = new SupplierFollowCancelRequestBuilder(uid, supplierId).build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, String json, String cookie, boolean isLocal) {
                if(result.getCode() == 0) {
                    // Reloading from page 1 rebuilds the list without the supplier just removed.
                    // The progress dialog shown above is then hidden by loadFollowList's
                    // callbacks.
                    page = 1;
                    loadFollowList(page);
                } else {
                    view.showTips(result.getInfo(), false);
                    view.hideProgressDialog();
                }
            }

            @Override
            public void onError(Exception error, String json, boolean isLocal) {
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void loadMoreFollows() {
        if(! loadingMore) {
            if(noMoreData) {
                // The last-page tip appears only once 10 or more suppliers are listed, so a short
                // list ends silently.
                if(supplierList.size() > 9)
                    view.showTips(view.getActivity().getString(R.string.tips_last_page));
            } else {
                // For example, with page = 2 this requests 3. If page 3 is empty, page stays 2 and
                // noMoreData stops further requests.
                loadFollowList(page+1);
            }
        }
    }

    @Override
    public void refreshFollows() {
        if(! loadingMore) {
            page = 1;
            view.showProgressDialog(null);
            loadFollowList(page);
        }
    }

    @Override
    public void onSupplierClick(int position) {
        // Out-of-range positions are ignored.
        if(position >= 0 && position < supplierList.size()) {
            Intent intent = new Intent();
            intent.putExtra("store_id", supplierList.get(position).getSupplier_id());
            view.startStoreHome(intent);
        }
    }

    @Override
    public void onGoodsClick(int parent, int child) {
        SupplierData supp = supplierList.get(parent);
        GoodsData goods = supp.getGoods_list().get(child);
        if (goods != null) {
            view.openGoodsDetail(goods.getGoods_id());
        }
    }

    @Override
    public void onFavoriteClick(final int position) {
        if(position >= 0 && position < supplierList.size()) {
            DialogUtils.showConfirmDialogByRes(view.getActivity(),
                    R.string.dialog_supplier_follow_cancel_title,
                    R.string.dialog_supplier_follow_cancel_msg,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The supplier is looked up by position when the user confirms, not
                            // when the dialog opens.
                            cancelFollow(supplierList.get(position).getSupplier_id());
                            dialogInterface.dismiss();
                        }
                    });
        }
    }

    @Override
    public void reloadFollows() {
        // Requests the page held in page, the last one that returned data, and shows the full
        // loading view while it loads.
        view.showLoadingView();
        loadFollowList(page);
    }
}
