/*
 * Pages through a list of users loaded from the server and feeds them to MasterListAdapter, which
 * reads data back through the binder methods getUsers, getListener and isEndPage. loadMasters
 * requests one page and, on a zero result code, merges it into users: page 1 replaces the list and
 * later pages append to it. Tapping a user stores it in selectedUser, so that when the opened page
 * returns, the user's view count can be raised locally without a reload.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.Intent;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.v2.MasterList;
import org.dralador.market.ui.model.bean.v2.ShowOffUserData;
import org.dralador.market.ui.model.request.v2.MasterListRequestBuilder;
import org.dralador.market.ui.presenter.IMasterListPresenter;
import org.dralador.market.ui.presenter.adapter.MasterHolder;
import org.dralador.market.ui.presenter.adapter.MasterListAdapter;
import org.dralador.market.ui.view.IMasterListView;

public class MasterListPresenter extends Presenter<IMasterListView> implements
        IMasterListPresenter<IMasterListView>, MasterHolder.OnMasterListener,
        MasterListAdapter.MasterListBinder {
    MasterListAdapter adapter;
    ShowOffUserData selectedUser;
    List<ShowOffUserData> users = new ArrayList<ShowOffUserData>();

    /**
     * Last page that returned data; it starts at 1, the first page requested.
     */
    int currentPage = 1;
    boolean lastPageReached = false;
    /**
     * Set when the most recent page came back empty; the adapter reads it through isEndPage.
     */
    private boolean listEmpty = false;

    @Override
    public void attachView(IMasterListView view) {
        super.attachView(view);

        adapter = new MasterListAdapter(this);
        view.setMasterListAdapter(adapter);
        view.showLoadingView();
        loadMasters(currentPage);
    }

    @Override
    public List<ShowOffUserData> getUsers() {
        return users;
    }

    @Override
    public MasterHolder.OnMasterListener getListener() {
        return this;
    }

    @Override
    public boolean isEndPage() {
        return this.listEmpty;
    }

    private void loadMasters(final int page) {
        IRequest request = new MasterListRequestBuilder(page).build();
        request.execute(MasterList.class, new RequestCallback<MasterList>() {
            @Override
            public void onSuccess(MasterList result, String json, String cookie, boolean isLocal) {
                // A non-zero code leaves users and the adapter untouched, but the loading
                // indicators below are still hidden.
                if (result.getCode() == 0) {
                    // Clearing only on page 1 is what makes reloadMasters and refreshMasters replace the list
                    // instead of appending.
                    if (page == 1) {
                        users.clear();
                    }
                    if (result.getData() == null || result.getData().isEmpty()) {
                        //empty page reached
                        listEmpty = true;
                    } else {
                        // currentPage advances only on a non-empty page, so after an empty page
                        // loadMoreMasters() asks for the same next page again.
                        currentPage = page;
                        listEmpty = false;
                    }
                    if (result.getData() != null) {
                        users.addAll(result.getData());
                    }
                    adapter.notifyDataSetChanged();
                }
                view.hideLoadingView();
                view.hideProgressDialog();
                view.stopRefreshing();
            }

            @Override
            public void onError(Exception error, String json, boolean isLocal) {
                view.hideLoadingView();
                view.hideProgressDialog();
                view.stopRefreshing();
            }
        });
    }

    @Override
    public void loadMoreMasters() {
        if (!lastPageReached) {
            // Requests the page after the last non-empty one, e.g. page 3 once pages 1 and 2 have
            // loaded.
            loadMasters(currentPage + 1);
        }
    }

    @Override
    public void refreshMasters() {
        loadMasters(1);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Runs for request code 21 whatever the result code, and adds one to the selected
            // user's view count in memory only.
            case 21: {
                if (selectedUser != null) {
                    selectedUser.setShow_view_number(selectedUser.getShow_view_number() + 1);
                    adapter.notifyDataSetChanged();
                }
            }
            break;
        }
    }

    @Override
    public void reloadMasters() {
        view.showLoadingView();
        // Same request as refreshMasters, but it shows the full loading view first.
        loadMasters(1);
    }

    @Override
    public void onMasterClick(ShowOffUserData data) {
        // Users without an id are ignored. The second argument passed here is always true.
        if (!TextUtils.isEmpty(data.getUser_id())) {
            selectedUser = data;
            view.openShowOffPersonal(data.getUser_id(), true);
        }
    }
}
