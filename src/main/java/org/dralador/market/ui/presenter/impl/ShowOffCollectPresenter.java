/*
 * Shows the logged-in user's collected show-off posts as a paged list. attachView wires an adapter
 * over the shared dataList, shows the loading view and requests page 1. Scrolling asks for
 * currentPage + 1 unless a request is running or the last page came back empty. Both refresh paths
 * reload page 1, which replaces the list, and a selected item opens its detail.
 */
package org.dralador.market.ui.presenter.impl;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.v2.ShowOffCollect;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalDynamicData;
import org.dralador.market.ui.model.request.v2.ShowOffCollectListRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IShowOffCollectPresenter;
import org.dralador.market.ui.presenter.adapter.ShowOffCollectAdapter;
import org.dralador.market.ui.view.IShowOffCollectView;

public class ShowOffCollectPresenter extends Presenter<IShowOffCollectView>
        implements IShowOffCollectPresenter<IShowOffCollectView>,
        ShowOffCollectAdapter.OnShowOffCollectListener {

    ShowOffCollectAdapter adapter;
    /**
     * The adapter holds this same list. It is changed in place and then the adapter is notified.
     */
    List<ShowOffPersonalDynamicData> dataList = new ArrayList<>();

    /**
     * The last page that returned items. It only advances when a page is non-empty.
     */
    int currentPage = 1;
    /**
     * Blocks loadMoreCollects while a request is running. Refreshes do not check it.
     */
    private boolean loading = false;
    /**
     * Set when a page returns no items. A successful non-empty load clears it.
     */
    private boolean noMoreData = false;

    @Override
    public void attachView(IShowOffCollectView view) {
        super.attachView(view);
        adapter = new ShowOffCollectAdapter(dataList);
        adapter.setListener(this);
        view.setAdapter(adapter);
        view.showLoadingView();

        loadPage(currentPage);
    }

    private void loadPage(final int page) {
        // When logged out, no request is sent. The list stays as it is and loading is never set.
        if (!LocalStorage.isLogin(view.getActivity())) {
            adapter.notifyDataSetChanged();
            view.hideLoadingView();
        } else {
            loading = true;
            IRequest request = new ShowOffCollectListRequestBuilder(LocalStorage.getUid(view.getActivity()), page).build();
            request.execute(ShowOffCollect.class, new RequestCallback<ShowOffCollect>() {
                @Override
                public void onSuccess(ShowOffCollect result, String json, String cookie, boolean isLocal) {
                    if (result.getCode() == 0) {
                        // Page 1 clears the list first, so a refresh replaces items instead of
                        // appending them.
                        if (page == 1) {
                            dataList.clear();
                        }
                        // If pages 1 and 2 are full and page 3 is empty, currentPage stays 2 and
                        // noMoreData becomes true. Further load-more calls then only show the tip
                        // until a page-1 reload succeeds with items.
                        if (!result.getData().isEmpty()) {
                            currentPage = page;
                            noMoreData = false;
                        } else {
                            noMoreData = true;
                        }
                        dataList.addAll(result.getData());
                    } else {
                        // A non-zero code keeps the list, page and flags unchanged.
                        view.showTips(result.getInfo(), false);
                    }
                    adapter.notifyDataSetChanged();
                    loading = false;
                    view.hideLoadingView();
                    view.hideProgressDialog();
                }

                @Override
                public void onError(Exception error, String json, boolean isLocal) {
                    // Failures leave currentPage and noMoreData unchanged, so the next load-more
                    // asks for the same page again.
                    adapter.notifyDataSetChanged();
                    loading = false;
                    view.hideLoadingView();
                    view.hideProgressDialog();
                }
            });
        }
    }


    @Override
    public void loadCollects() {
        view.showLoadingView();
        // Reloads from page 1, which clears the list on success.
        loadPage(1);
    }

    @Override
    public void loadMoreCollects() {
        if (loading) {
            return;
        }
        if (noMoreData) {
            // The last-page tip only appears when more than 9 items are loaded, so short lists end
            // silently.
            if (dataList.size() > 9) {
               view.showTips(view.getActivity().getString(R.string.tips_last_page));
            }
        } else {
            loadPage(currentPage + 1);
        }
    }

    @Override
    public void onDynamicSelected(ShowOffPersonalDynamicData dynamicData) {
        view.openShowDetail(dynamicData.getId());
    }

    @Override
    public void refreshCollects() {
        // Same reload as loadCollects but without showing the loading view first.
        loadPage(1);
    }
}
