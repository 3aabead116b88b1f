/*
 * Shows the logged-in user's collected goods as a paged list. attachView builds the adapter over
 * the items list, which is kept for the presenter's lifetime and edited in place, and then loads
 * page 0. loadCollectPage fetches one page: page 0 replaces the list, later pages append to it,
 * and an empty page marks the end. The loading flag makes loadCollects and loadMore ignore calls
 * while a request is in flight. A delete that the server confirms reloads from page 0.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.DialogInterface;

import cn.lanveza.data.request.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.GoodsListItem;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.request.CollectDeleteRequestBuilder;
import org.dralador.market.ui.model.request.CollectListRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IGoodsCollectPresenter;
import org.dralador.market.ui.presenter.adapter.CollectListAdapter;
import org.dralador.market.ui.view.IGoodsCollectView;

public class GoodsCollectPresenter extends Presenter<IGoodsCollectView> implements IGoodsCollectPresenter<IGoodsCollectView> {

    /**
     * Handed to the adapter once and only edited afterwards, never reassigned, so the adapter
     * keeps seeing the same list.
     */
    private List<GoodsListItem> items = new ArrayList<>();
    private CollectListAdapter adapter;
    /**
     * The last page that returned items. loadMore requests page + 1.
     */
    private int page = 0;
    /**
     * Set when a page comes back empty, after which loadMore shows a tip instead of sending a
     * request.
     */
    private boolean lastPage = false;
    /**
     * True only while a list request is in flight.
     */
    private boolean loading = false;

    @Override
    public void attachView(IGoodsCollectView view) {
        super.attachView(view);
        adapter = new CollectListAdapter(items);
        view.setGoodsCollectAdapter(adapter);
        view.showLoadingView();
        // page is 0 here, so the first load replaces the list.
        loadCollectPage(page);
    }

    private void loadCollectPage(final int page) {
        // When logged out, no request is sent and loading stays false. The list is redrawn and
        // the progress dialog and loading view are hidden.
        if (!LocalStorage.isLogin(attachedView.getActivity())) {
            adapter.notifyDataSetChanged();
            attachedView.hideProgressDialog();
            attachedView.hideLoadingView();
            return;
        }

        // Set before the request so that loadCollects and loadMore skip while it is pending. Both
        // callbacks clear it.
        loading = true;

        String uid = LocalStorage.getUid(attachedView.getActivity());

        new CollectListRequestBuilder(uid, page)
                .build()
                .execute(GoodsListItem.class, new RequestCallback<List<GoodsListItem>>() {
                    @Override
                    public void onSuccess(List<GoodsListItem> goodsListItems, String json, String cookie, boolean isLocal) {
                        if (goodsListItems != null) {
                            // This is the requested page captured as a final parameter, not the
                            // field.
                            if (page == 0) {
                                items.clear();
                            }
                            if (!goodsListItems.isEmpty()) {
                                // The field moves forward only on a non-empty page. If pages 0 and
                                // 1 return items and page 2 returns none, page stays 1 and
                                // lastPage becomes true.
                                GoodsCollectPresenter.this.page = page;
                                lastPage = false;
                            } else {
                                lastPage = true;
                            }
                            // A null list leaves items and both flags untouched, but the UI
                            // updates below still run.
                            items.addAll(goodsListItems);
                        }
                        adapter.notifyDataSetChanged();
                        attachedView.onLoadComplete();
                        attachedView.hideProgressDialog();
                        attachedView.hideLoadingView();
                        // Runs on both success and error, whether or not items is empty.
                        attachedView.showGoodsCollectEmpty();
                        loading = false;
                    }

                    @Override
                    public void onError(Exception e, String s, boolean b) {
                        adapter.notifyDataSetChanged();
                        attachedView.onLoadComplete();
                        attachedView.hideProgressDialog();
                        attachedView.hideLoadingView();
                        attachedView.showGoodsCollectEmpty();
                        loading = false;
                    }
                });
    }

    public void deleteGoods(String goodsId) {
        // On code 1 the dialog stays up through the reload and is hidden by loadCollectPage's
        // callbacks.
        attachedView.showProgressDialog(null);
        String uid = LocalStorage.getUid(attachedView.getActivity());
        new CollectDeleteRequestBuilder(uid, goodsId)
                .build()
                .execute(BaseBean.class, new RequestCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean, String json, String cookie, boolean isLocal) {
                        // Code 1 restarts from page 0, so the removed item drops out of the
                        // replaced list.
                        if (bean.getCode() == 1) {
                            page = 0;
                            loadCollectPage(page);
                        } else {
                            attachedView.hideProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Exception e, String s, boolean b) {
                        attachedView.hideProgressDialog();
                    }
                });
    }

    @Override
    public void loadCollects() {
        // Calls made while a request is running are ignored.
        if (!loading) {
            page = 0;
            attachedView.showProgressDialog(null);
            loadCollectPage(page);
        }
    }

    @Override
    public void loadMore() {
        if (!loading) {
            if (lastPage) {
                // The tip shows only when at least 10 items are listed. For example, a 4-item list
                // that reaches its end shows nothing.
                if (items.size() > 9) {
                    attachedView.showTips(attachedView.getActivity().getString(R.string.tips_last_page));
                }
            } else {
                loadCollectPage(page + 1);
            }
        }
    }

    @Override
    public void openCollect(int position) {
        // Positions out of range are ignored.
        if (position >= 0 && position < items.size()) {
            attachedView.openGoodsDetail(items.get(position).getGoods_id());
        }
    }

    @Override
    public void removeCollect(final int position) {
        if (position >= 0 && position < items.size()) {
            DialogUtils.showConfirmDialogByRes(attachedView.getActivity(), R.string.dialog_collect_title, R.string.dialog_collect_msg,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The item is read when the user confirms, not when the dialog opens.
                            deleteGoods(items.get(position).getGoods_id());
                            dialogInterface.dismiss();
                        }
                    });
        }
    }


}
