/*
 * Drives a list of one user's posts. It reads user_id and is_master from the launching intent,
 * picks an empty-list message, and loads pages from the personal model into a list shared with the
 * adapter. A loading flag stops load-more while a request is in flight, and a page-1 reply
 * replaces the list. A result from the detail screen can remove a deleted post from the list.
 */
package org.dralador.market.ui.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IShowOffPersonalModel;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalData;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalDynamicData;
import org.dralador.market.ui.model.impl.ShowOffPersonalModel;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IShowOffDynamicPresenter;
import org.dralador.market.ui.presenter.adapter.ShowOffDynamicAdapter;
import org.dralador.market.ui.view.IShowOffDynamicView;

public class ShowOffDynamicPresenter extends Presenter<IShowOffDynamicView> implements IShowOffDynamicPresenter<IShowOffDynamicView>, ShowOffDynamicAdapter.OnShowOffDynamicListener {

    IShowOffPersonalModel personalModel;
    List<ShowOffPersonalDynamicData> dynamics = new ArrayList<>();
    ShowOffDynamicAdapter adapter;
    String userId;
    /**
     * Set before each request and cleared in both callbacks. Only loadMoreDynamics reads it.
     */
    boolean loading = false;
    int page = 1;

    @Override
    public void attachView(IShowOffDynamicView showOffDynamicView) {
        super.attachView(showOffDynamicView);
        personalModel = new ShowOffPersonalModel();
        userId = view.getActivity().getIntent().getStringExtra("user_id");
        boolean isMaster = view.getActivity().getIntent().getBooleanExtra("is_master",false);
        adapter = new ShowOffDynamicAdapter(dynamics);
        adapter.setListener(this);
        view.setAdapter(adapter);
        // A user viewing their own list gets the self message. Otherwise is_master, false when
        // absent, picks between the master and other messages. A null userId also gets the
        // non-self messages.
        if (userId != null && userId.equals(LocalStorage.getUid(view.getContext()))) {
            view.setEmptyText(view.getActivity().getString(R.string.empty_show_off_dynamic_self));
        } else {
            if (isMaster) {
                view.setEmptyText(view.getActivity().getString(R.string.empty_show_off_dynamic_master));
            } else {
                view.setEmptyText(view.getActivity().getString(R.string.empty_show_off_dynamic_other));
            }
        }
        view.showLoadingView();
        // The first load runs from attachView. Both callbacks hide the loading view shown just
        // above.
        loadShows(false, page);
    }

    private void loadShows(boolean isHead, int page) {
        loading = true;
        personalModel.loadShowOffPersonal(view.getContext(),
                LocalStorage.getUid(view.getActivity()), userId, "show", isHead, page, false, new DataCallback<ShowOffPersonalData>() {
                    @Override
                    public void onSuccess(ShowOffPersonalData result, int page, String cookie) {
                        // A page-1 reply clears the list before adding, so reloads replace rather
                        // than append.
                        if (page == 1) {
                            dynamics.clear();
                        }
                        // The stored page follows the server's reply. On error it is left alone,
                        // so the next loadMoreDynamics asks for the same page again.
                        ShowOffDynamicPresenter.this.page = page;
                        dynamics.addAll(result.getShows());
                        adapter.notifyDataSetChanged();
                        loading = false;
                        view.hideLoadingView();
                    }

                    @Override
                    public void onError(int code, String error) {
                        loading = false;
                        view.hideLoadingView();
                    }
                });
    }

    @Override
    public void onDynamicClicked(String id) {
        view.openShowDetail(id);
    }

    @Override
    public void loadMoreDynamics() {
        if (!loading) {
            loadShows(false, page + 1);
        }
    }

    @Override
    public void loadDynamics() {
        // Does not check the loading flag. It reloads page 1, which clears the list.
        view.showLoadingView();
        loadShows(false, 1);
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 14:
                    // Only reback_action 0 is handled, with the show_id extra naming the post to
                    // drop. -1 is the default when the extra is absent.
                    int action = data.getIntExtra("reback_action", -1);
                    if (action == 0) {
                        String show_id = data.getStringExtra("show_id");
                        for (ShowOffPersonalDynamicData content : dynamics) {
                            if (!TextUtils.isEmpty(content.getId()) && content.getId().equals(show_id)) {
                                // Return follows the removal at once, so the for-each never goes
                                // on over the changed list, and at most the first match is
                                // removed.
                                dynamics.remove(content);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                    break;
            }
        }
    }
}
