/*
 * Loads the refund progress of one return and shows it through a list adapter. loadProcess reads
 * "back_id" from the launching intent, sends it with the stored user id, stores the result in
 * refundShow and notifies the adapter, which reads the data back through getRefundShow.
 * Pull-to-refresh calls loadProcess again. attachView creates the adapter, so it must run before
 * loadProcess.
 */
package org.dralador.market.ui.presenter.impl;

import android.view.View;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;
import cn.lanveza.pulltorefresh.PullRefreshLayout;

import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.v2.RefundShow;
import org.dralador.market.ui.model.request.v2.RefundProcessRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IReturnProcessPresenter;
import org.dralador.market.ui.presenter.adapter.ReturnProcessAdapter;
import org.dralador.market.ui.view.IReturnProcessView;

public class ReturnProcessPresenter extends Presenter<IReturnProcessView>
        implements IReturnProcessPresenter<IReturnProcessView> {

    private ReturnProcessAdapter adapter;

    private RefundShow refundShow;

    @Override
    public void attachView(IReturnProcessView view) {
        super.attachView(view);

        adapter = new ReturnProcessAdapter(this);
    }

    @Override
    public void loadProcess() {
        String backId = view.getActivity().getIntent().getStringExtra("back_id");

        // The dialog and the refresh indicator are both cleared in each callback, so a
        // pull-to-refresh that fails does not leave the spinner running.
        view.showProgressDialog(null);
        RefundProcessRequestBuilder builder = new RefundProcessRequestBuilder()
                .setUserId(LocalStorage.getUid(view.getContext()))
                .setBackId(backId);

        IRequest request = builder.build();
        request.execute(RefundShow.class, new RequestCallback<RefundShow>() {
            @Override
            public void onSuccess(RefundShow result, String json, String cookie, boolean isCache) {
                // On error refundShow keeps its previous value, so a failed refresh leaves the
                // last loaded data on screen.
                refundShow = result;
                adapter.notifyDataSetChanged();

                view.hideProgressDialog();
                view.setReturnProcessRefreshing(false);
            }

            @Override
            public void onError(Exception error, String json, boolean isCache) {
                view.hideProgressDialog();
                view.setReturnProcessRefreshing(false);
            }
        });
    }

    @Override
    public ReturnProcessAdapter getProcessAdapter() {
        return adapter;
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.finishPage();
            }
        };
    }

    @Override
    public PullRefreshLayout.OnRefreshListener getRefreshListener() {
        return new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProcess();
            }
        };
    }

    @Override
    public RefundShow getRefundShow() {
        return refundShow;
    }
}
