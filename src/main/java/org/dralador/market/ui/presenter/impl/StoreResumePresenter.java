/*
 * Loads one store's profile for the id in the Intent's "store_id" extra. The result is kept in
 * storeInfo, which the StoreResumeAdapter created in attachView reads back through getStoreInfo.
 * reloadResume simply repeats loadResume.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.Intent;
import android.view.View;

import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.v2.StoreInfo;
import org.dralador.market.ui.model.request.v2.StoreInfoRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IStoreResumePresenter;
import org.dralador.market.ui.presenter.adapter.StoreResumeAdapter;
import org.dralador.market.ui.view.IStoreResumeView;

public class StoreResumePresenter extends Presenter<IStoreResumeView>
        implements IStoreResumePresenter<IStoreResumeView>{

    private StoreResumeAdapter adapter;
    private StoreInfo storeInfo;

    @Override
    public void attachView(IStoreResumeView view) {
        super.attachView(view);
        this.adapter = new StoreResumeAdapter(this);
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoreResumePresenter.this.view.finishPage();
            }
        };
    }

    @Override
    public void loadResume() {
        // The full loading view appears only before the first result. A reload keeps the existing
        // profile visible.
        if(storeInfo == null) {
            view.showLoadingView();
        } else {
            view.hideLoadingView();
        }

        Intent intent = view.getActivity().getIntent();
        // Without a "store_id" extra no request is sent, and a not-found tip is shown.
        if(intent.hasExtra("store_id")) {
            String suppId = intent.getStringExtra("store_id");
            StoreInfoRequestBuilder builder = new StoreInfoRequestBuilder().setSupplierId(suppId);
            // The user id is attached only for a logged-in user, so anonymous visitors get the
            // profile without it.
            if(LocalStorage.isLogin(view.getContext())) {
                builder.setUserId(LocalStorage.getUid(view.getContext()));
            }
            builder.build().execute(StoreInfo.class, new RequestCallback<StoreInfo>() {
                @Override
                public void onSuccess(StoreInfo result, String json, String cookie, boolean isLocal) {
                    // Each success replaces the previous profile and redraws the whole adapter.
                    storeInfo = result;
                    adapter.notifyDataSetChanged();
                    view.hideProgressDialog();
                    view.hideLoadingView();
                }

                @Override
                public void onError(Exception error, String json, boolean isLocal) {
                    // On error, storeInfo keeps its previous value, so a failed reload still shows
                    // the earlier profile.
                    view.hideProgressDialog();
                    view.hideLoadingView();
                }
            });
        } else {
            view.showTips(view.getContext().getString(R.string.store_not_found), false);
        }
    }

    @Override
    public StoreResumeAdapter getResumeAdapter() {
        return adapter;
    }

    @Override
    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    @Override
    public void reloadResume() {
        loadResume();
    }
}
