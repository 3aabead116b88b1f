/*
 * Lets the user ask for a refund on one item of an order. loadRefundInfo uses the "order_id" and
 * "goods_id" extras to fetch the refund data, then shows the item and its maximum quantity. count
 * is the quantity to refund. The plus and minus buttons keep it between 1 and the item's
 * goods_number, and submitRefund sends it with the description. A reply with code 0 opens the
 * refund order list.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.v2.RefundAdd;
import org.dralador.market.ui.model.bean.v2.RefundAddData;
import org.dralador.market.ui.model.bean.v2.RefundStore;
import org.dralador.market.ui.model.request.v2.RefundAddRequestBuilder;
import org.dralador.market.ui.model.request.v2.RefundStoreRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IRequestRefundPresenter;
import org.dralador.market.ui.view.IRequestRefundView;

public class RequestRefundPresenter
        extends Presenter<IRequestRefundView>
        implements IRequestRefundPresenter<IRequestRefundView> {

    /**
     * Stays null until loadRefundInfo succeeds. While it is null the increase button ignores taps.
     */
    private RefundAdd refundAdd;
    /**
     * The quantity sent as the refund number. It starts at 1 and the buttons keep it between 1 and
     * goods_number.
     */
    private int count = 1;

    @Override
    public void loadRefundInfo() {
        Intent intent = view.getActivity().getIntent();
        String orderId = intent.getStringExtra("order_id");
        String goodsId = intent.getStringExtra("goods_id");

        // If either extra is missing or empty, nothing is requested and no dialog is shown.
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(goodsId)) {
            view.showProgressDialog(null);

            new RefundAddRequestBuilder().setGoodsId(goodsId).setOrderId(orderId).build()
                    .execute(RefundAdd.class, new RequestCallback<RefundAdd>() {
                        @Override
                        public void onSuccess(RefundAdd result,
                                              String originalData, String cookie, boolean isCache) {
                            refundAdd = result;
                            view.hideProgressDialog();

                            showRefundInfo();
                        }

                        @Override
                        public void onError(Exception exception,
                                            String originalData, boolean isCache) {
                            // On failure refundAdd stays null, so the item is not shown and the
                            // count cannot be raised.
                            view.hideProgressDialog();
                        }
                    });
        }
    }

    @Override
    public void submitRefund() {
        // The extras are read again here rather than kept from loadRefundInfo.
        Intent intent = view.getActivity().getIntent();
        String orderId = intent.getStringExtra("order_id");
        String goodsId = intent.getStringExtra("goods_id");
        String userId = LocalStorage.getUid(view.getContext());
        String desc = view.getRefundDescription();

        // An empty description shows a tip. Missing order, goods or user ids make the method
        // return without a tip or request.
        if (TextUtils.isEmpty(desc)) {
            String reason = view.getActivity().getString(R.string.refund_desc_can_not_null);
            view.showTips(reason);
        } else if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(goodsId)
                && !TextUtils.isEmpty(userId)) {
            view.showProgressDialog(null);

            new RefundStoreRequestBuilder().setGoodsId(goodsId).setOrderId(orderId)
                    .setDesc(desc).setUserId(LocalStorage.getUid(view.getContext()))
                    .setNumber(String.valueOf(count))
                    .build()
                    .execute(RefundStore.class, new RequestCallback<RefundStore>() {
                        @Override
                        public void onSuccess(RefundStore result,
                                              String originalData, String cookie, boolean isCache) {
                            // The dialog closes before the code is checked, so it is gone on both
                            // branches.
                            view.hideProgressDialog();
                            // Only code 0 continues to view.openRefundOrderList(). Any other code shows
                            // the server's info text.
                            switch (result.getCode()) {
                                case 0:
                                    view.openRefundOrderList();
                                    break;
                                default:
                                    view.showTips(result.getInfo(), false);
                                    break;
                            }
                        }

                        @Override
                        public void onError(Exception exception,
                                            String originalData, boolean isCache) {
                            // On failure only the dialog closes; no tip is shown.
                            view.hideProgressDialog();
                        }
                    });
        }
    }

    private void showRefundInfo() {

        // Needs refundAdd from a successful load, since getData is called on it directly.
        RefundAddData refundInfo = refundAdd.getData();

        view.setRefundGoods(refundInfo.getGoods_thumb(), refundInfo.getGoods_name(),
                refundInfo.getGoods_price(), refundInfo.getGoods_number());

        // goods_number serves both as the displayed quantity of the item and as the upper bound of
        // count.
        view.setRefundMaxCount(refundInfo.getGoods_number());

        // Shows the current count as it is.
        view.setRefundCount(String.valueOf(count));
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
    public View.OnClickListener getSubmitClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRefund();
            }
        };
    }

    @Override
    public View.OnClickListener getIncreaseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundAdd == null) {
                    return;
                }
                // goods_number is parsed on every tap, and Integer.parseInt throws if it is not a
                // plain integer.
                String maxCountStr = refundAdd.getData().getGoods_number();
                int maxCount = Integer.parseInt(maxCountStr);

                // Example: with a maximum of 3 and a count of 3, the check 4 <= 3 fails, so the
                // tip shows "3" and count stays 3.
                if (count + 1 <= maxCount) {
                    count++;
                } else {
                    String moreThanMaxMsgForm = view.getActivity()
                            .getString(R.string.refund_more_than_maximum);
                    view.showTips(String.format(moreThanMaxMsgForm, maxCountStr), false);
                }
                // Runs after either branch, so the shown count always matches the field.
                view.setRefundCount(String.valueOf(count));
            }
        };
    }

    @Override
    public View.OnClickListener getDecreaseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: at count 1 the check 0 > 0 fails, so a tip is shown and count stays 1.
                // This button does not depend on refundAdd.
                if (count - 1 > 0) {
                    count--;
                } else {
                    String lessThanZeroMsg = view.getActivity().getString(R.string.refund_less_than_zero);
                    view.showTips(lessThanZeroMsg, false);
                }
                view.setRefundCount(String.valueOf(count));
            }
        };
    }
}
