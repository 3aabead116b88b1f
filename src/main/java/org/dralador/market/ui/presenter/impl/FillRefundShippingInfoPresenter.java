/*
 * Handles the form where a user enters the return shipment for a refund. loadRefundInfo reads
 * back_id from the launching intent, fetches the refund address, and keeps the response in
 * refundAddress for display. submitShippingInfo checks the tracking number and the carrier, then
 * posts them with the back id taken from that stored response, and closes the page on code 0. A
 * submit therefore depends on loadRefundInfo having succeeded first.
 */
package org.dralador.market.ui.presenter.impl;

import android.text.TextUtils;
import android.view.View;

import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.v2.RefundAddress;
import org.dralador.market.ui.model.bean.v2.RefundExpress;
import org.dralador.market.ui.model.request.v2.RefundAddressRequestBuilder;
import org.dralador.market.ui.model.request.v2.RefundExpressRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IFillRefundShippingInfoPresenter;
import org.dralador.market.ui.view.IFillRefundShippingInfoView;

public class FillRefundShippingInfoPresenter extends Presenter<IFillRefundShippingInfoView> implements
        IFillRefundShippingInfoPresenter<IFillRefundShippingInfoView> {

    /**
     * Set only by a successful address request, and null until then.
     */
    private RefundAddress refundAddress;

    @Override
    public void loadRefundInfo() {
        String backId = view.getActivity().getIntent().getStringExtra("back_id");
        // With a missing or empty back_id, no request is sent and no dialog is shown.
        if (!TextUtils.isEmpty(backId)) {
            view.showProgressDialog(null);
            new RefundAddressRequestBuilder().setUserId(LocalStorage.getUid(view.getContext())).setBackId(backId).build()
                    .execute(RefundAddress.class, new RequestCallback<RefundAddress>() {
                        @Override
                        public void onSuccess(RefundAddress result, String json, String cookie, boolean isLocal) {
                            // Kept for submitShippingInfo, which reads the back id from this
                            // response rather than from the intent.
                            refundAddress = result;
                            showAddress();
                            view.hideProgressDialog();
                        }

                        @Override
                        public void onError(Exception error, String json, boolean isLocal) {
                            view.hideProgressDialog();
                        }
                    });
        }
    }

    private void showAddress() {
        String address = refundAddress.getData().getBack_address();
        view.setRefundAddress(address);
    }

    @Override
    public void submitShippingInfo() {
        String trackingNo = view.getShippingNumber();
        String shippingName = view.getShippingCompany();
        // The checks run in order, tracking number first and then carrier, so only one tip shows
        // at a time.
        if (TextUtils.isEmpty(trackingNo)) {
            view.showTips(view.getActivity().getString(R.string.refund_need_tracking_no), false);
        } else if (TextUtils.isEmpty(shippingName)) {
            view.showTips(view.getActivity().getString(R.string.refund_need_shipping_name), false);
        } else {
            String backId = refundAddress.getData().getBack_id();
            view.showProgressDialog(null);
            new RefundExpressRequestBuilder().setUserId(LocalStorage.getUid(view.getContext())).setBackId(backId)
                    .setInvoiceNo(trackingNo).setShippingName(shippingName)
                    .build().execute(RefundExpress.class, new RequestCallback<RefundExpress>() {
                        @Override
                        public void onSuccess(RefundExpress result, String json, String cookie, boolean isLocal) {
                            view.hideProgressDialog();
                            // Code 0 closes the page. Any other code shows the server's info text
                            // and keeps the form open for correction.
                            switch (result.getCode()) {
                                case 0:
                                    view.finishPage();
                                    break;
                                default:
                                    view.showTips(result.getInfo(), false);
                                    break;
                            }
                        }

                        @Override
                        public void onError(Exception error, String json, boolean isLocal) {
                            // A request failure only closes the dialog and shows no tip.
                            view.hideProgressDialog();
                        }
                    });
        }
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
    public View.OnClickListener getConfirmClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button goes through the same validation as any other call to
                // submitShippingInfo.
                submitShippingInfo();
            }
        };
    }


}
