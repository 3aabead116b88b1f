/*
 * Shows the home section of one user's show-off profile, with the user chosen by the "user_id"
 * intent extra, as a list of at most one entry. attachView builds the model and an adapter over
 * the shared masterList, picks the empty text, and starts loadPage. loadMasters and an OK result
 * for request code 22 run the same load again with the stored page.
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
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalMasterData;
import org.dralador.market.ui.model.impl.ShowOffPersonalModel;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IShowOffMasterPresenter;
import org.dralador.market.ui.presenter.adapter.ShowOffMasterAdapter;
import org.dralador.market.ui.view.IShowOffMasterView;

public class ShowOffMasterPresenter extends Presenter<IShowOffMasterView> implements IShowOffMasterPresenter<IShowOffMasterView>, ShowOffMasterAdapter.OnShowOffMasterListener {

    /**
     * The adapter holds this same list, so the clear and add calls in loadPage show up after
     * notifyDataSetChanged.
     */
    List<ShowOffPersonalMasterData> masterList = new ArrayList<>();

    ShowOffMasterAdapter adapter;
    IShowOffPersonalModel model;

    String userId;
    boolean loading = false;
    ShowOffPersonalData personalData;
    /**
     * The page number reported by the last successful load, which later reloads send again.
     */
    int page = 1;

    @Override
    public void attachView(IShowOffMasterView mvpView) {
        super.attachView(mvpView);
        model = new ShowOffPersonalModel();
        userId = mvpView.getActivity().getIntent().getStringExtra("user_id");
        adapter = new ShowOffMasterAdapter(masterList);
        adapter.setListener(this);
        mvpView.setAdapter(adapter);
        // The self-profile empty text is used only when the extra matches the logged-in uid; a
        // missing extra gets the other-user text.
        if (userId != null && userId.equals(LocalStorage.getUid(mvpView.getContext()))) {
            mvpView.setEmptyText(mvpView.getActivity().getString(R.string.empty_show_off_master_self));
        } else {
            mvpView.setEmptyText(mvpView.getActivity().getString(R.string.empty_show_off_master_other));
        }
        mvpView.showLoadingView();
        loadPage(true, page);
    }

    private void loadPage(final boolean showHead, int page) {
        loading = true;
        // Loads the "home" section for userId, passing the viewer's uid as well.
        model.loadShowOffPersonal(view.getContext(), LocalStorage.getUid(view.getActivity()), userId, "home", showHead, page, false, new DataCallback<ShowOffPersonalData>() {
            @Override
            public void onSuccess(ShowOffPersonalData data, int page, String cookie) {
                // The list is cleared before adding, so each reload replaces the single entry
                // instead of duplicating it.
                masterList.clear();
                personalData = data;
                ShowOffMasterPresenter.this.page = page;
                ShowOffPersonalMasterData masterData = data.getHome();
                // A response without home data leaves the list empty, so the view shows its empty
                // text.
                if (masterData != null) {
                    masterList.add(data.getHome());
                }
                adapter.notifyDataSetChanged();
                loading = false;
                view.hideLoadingView();
            }

            @Override
            public void onError(int code, String msg) {
                loading = false;
                view.hideLoadingView();
            }
        });
    }

    @Override
    public void onMoreClick() {
        if (masterList.size() > 0) {

        }
        // Opens the store only when the loaded profile has a supplier id; before the first load
        // succeeds, it does nothing.
        if (personalData != null && !TextUtils.isEmpty(personalData.getSupplier_id())) {
            view.openStoreHome(personalData.getSupplier_id());
        }
    }

    @Override
    public void onItemClick(String itemId) {
        view.openGoodsDetail(itemId);
    }

    @Override
    public void onPhotoClick(int index, String[] originalImg) {
        // A null or empty image array opens no viewer.
        if (originalImg != null && originalImg.length > 0) {
            view.showImages(index, originalImg);
        }
    }

    @Override
    public void loadMasters() {
        view.showLoadingView();
        loadPage(true, page);
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 22) {
            loadPage(true, page);
        }
    }
}
