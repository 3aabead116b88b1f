/*
 * Drives the checkout screen: it asks the server for a checkout quote built from the goods list in
 * the launching intent, the chosen express options and the address id, then lets the user pick
 * shipping per supplier and a payment method, and finally places the order and hands it to a
 * payment module. attachView must run first because it creates the adapter and the express builder
 * that later calls use. onResume, restoreState and an express change each re-run loadCheckout. The
 * submit listener reads the stored checkout, addressId and payId, and stores orderId from the
 * order reply. paymentCallback then routes the payment outcome, with that orderId, to the view.
 */
package org.dralador.market.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.CheckoutTotal;
import org.dralador.market.ui.model.bean.extra.jsonparam.builder.JsonArrayParamBuilder;
import org.dralador.market.ui.model.bean.v2.AddressData;
import org.dralador.market.ui.model.bean.v2.Checkout;
import org.dralador.market.ui.model.bean.v2.Express;
import org.dralador.market.ui.model.bean.v2.Order;
import org.dralador.market.ui.model.bean.v2.OrderData;
import org.dralador.market.ui.model.bean.v2.SupplierData;
import org.dralador.market.ui.model.request.v2.CheckoutRequestBuilder;
import org.dralador.market.ui.model.request.v2.ExpressJsonParam;
import org.dralador.market.ui.model.request.v2.GoodsJsonParam;
import org.dralador.market.ui.model.request.v2.OrderAddRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.module.payment.IPaymentModule;
import org.dralador.market.ui.module.payment.impl.BCPaymentModule;
import org.dralador.market.ui.presenter.ISettlePresenter;
import org.dralador.market.ui.presenter.adapter.SettleAdapter;
import org.dralador.market.ui.view.ISettleView;

/**
 * 结算页面, 填写信息的Presenter
 */
public class SettlePresenter extends Presenter<ISettleView> implements ISettlePresenter {

    private String TAG = "SettlePresenter";

    /**
     * Latest checkout reply, or null until the first successful load. Submit does nothing while it
     * is null, and the express and payment listeners index into its supplier and payment lists.
     */
    private Checkout checkout;

    private SettleAdapter settleAdapter;
    /**
     * Collects the chosen shipping options. It is created once in attachView and sent with both
     * the checkout request and the order request, so choices carry across reloads.
     */
    private JsonArrayParamBuilder<ExpressJsonParam> expressParams;
    /**
     * Replaced on every loadCheckout by the goods list from the intent extra, so the instance made
     * in attachView is only a placeholder until the first load.
     */
    private JsonArrayParamBuilder<GoodsJsonParam> goodsParams;

    /**
     * Set when the order is added, then passed to every payment outcome screen and to order detail
     * on resume.
     */
    private String orderId;

    /**
     * Null until a payment option is checked or restored from saved state. Submit refuses to send
     * an order while it is empty.
     */
    private String payId = null;
    /**
     * Comes from the checkout reply's address or from the address picker result, and is sent with
     * both checkout and order requests.
     */
    private String addressId = null;

    /**
     * When true, onResume() clears it and shows orderId instead of requesting a new checkout.
     */
    private boolean paymentPending = false;

    @Override
    public void attachView(ISettleView view) {
        super.attachView(view);
        // The adapter gets the presenter itself, which gives it access to the checkout, payId and
        // listener getters.
        settleAdapter = new SettleAdapter<>(this);
        expressParams = new JsonArrayParamBuilder<ExpressJsonParam>();
        goodsParams = new JsonArrayParamBuilder<>();
    }

    @Override
    public View.OnClickListener getSubmitClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first checkout reply arrives, a tap is ignored without any tip.
                if (checkout != null) {
                    // The address is checked before the payment method, so a page missing both
                    // only reports the address.
                    AddressData addressData = checkout.getData().getAddress();
                    if (addressData == null) {
                        view.showTips(view.getActivity().getString(
                                R.string.tips_address_not_null), false);
                    } else if (TextUtils.isEmpty(payId)) {
                        view.showTips(view.getActivity().getString(
                                R.string.tips_pay_not_null), false);
                    } else {
                        // Disabled so a second order cannot be placed while this one is in flight.
                        // onResume(), paymentCallback.onError and a failed order add turn it
                        // back on.
                        view.setSubmitEnabled(false);
                        view.showProgressDialog(null);

                        new OrderAddRequestBuilder(view.getContext())
                                .setGoods(goodsParams)
                                .setExpress(expressParams)
                                .setAddressId(addressId)
                                .setUserId(LocalStorage.getUid(view.getContext()))
                                .setPayId(payId)
                                .build()
                                .execute(Order.class, new RequestCallback<Order>() {
                                    @Override
                                    public void onSuccess(Order result, String json, String cookie, boolean isLocal) {
                                        // A non-zero code is a refused order. The dialog is closed
                                        // and submit turned back on so the user can correct and
                                        // retry.
                                        if (result.getCode() != 0) {
                                            view.hideProgressDialog();
                                            view.setSubmitEnabled(true);
                                            view.showTips(result.getInfo(), false);
                                        } else {
                                            OrderData data = result.getData();
                                            // Only the first id in the list is kept. For a list of
                                            // "A" and "B", orderId becomes "A", and order_id is
                                            // used only when the list is empty.
                                            if (data.getOrder_id_list().size() > 0) {
                                                orderId = data.getOrder_id_list().get(0);
                                            } else {
                                                orderId = data.getOrder_id();
                                            }
                                            // The progress dialog stays up here, and
                                            // paymentCallback closes it. The payment gets the
                                            // order's total_goods_price as its amount and order_sn
                                            // as its bill number.
                                            IPaymentModule module = new BCPaymentModule();
                                            module.startPayment(view.getActivity(),
                                                    payId,
                                                    "示例商城物品",
                                                    Integer.valueOf(data.getTotal_goods_price()),
                                                    data.getOrder_sn(), paymentCallback);

                                        }
                                    }

                                    @Override
                                    public void onError(Exception error, String json, boolean isLocal) {
                                        view.hideProgressDialog();
                                        view.setSubmitEnabled(true);
                                        view.showTips(error.getMessage(), false);
                                    }
                                });
                    }
                }
            }
        };
    }

    @Override
    public SettleAdapter getAdapter() {
        return settleAdapter;
    }

    @Override
    public Checkout getCheckout() {
        return checkout;
    }

    @Override
    public Context getHostContext() {
        return view.getContext();
    }

    @Override
    public void loadCheckout() {

        // The goods are re-read from the intent on each load, so every reload quotes the same
        // goods list.
        goodsParams = (JsonArrayParamBuilder<GoodsJsonParam>) view.getActivity().getIntent().
                getSerializableExtra("settle_goods_list");
        view.showProgressDialog(null);
        IRequest request = new CheckoutRequestBuilder()
                .withUserId(LocalStorage.getUid(view.getContext()))
                .setGoodsBuilder(goodsParams)
                .setExpressBuilder(expressParams)
                .withAddressId(addressId)
                .build();

        request.execute(Checkout.class, new RequestCallback<Checkout>() {
            @Override
            public void onSuccess(Checkout result, String json, String cookie, boolean isLocal) {
                view.showProgressDialog(null);
                // Logs the raw reply JSON before it is interpreted.
                Log.e(TAG, json);
                checkout = result;
                view.hideProgressDialog();
                // Code 2 only shows the info text and code 3 closes the page. Any other code is
                // treated as success, and the reply may then carry no address.
                switch (checkout.getCode()) {
                    case 2:
                        view.showCheckoutFailedDialog(checkout.getInfo());
                        break;
                    case 3:
                        view.showCompleteConsigneeDialog();
                        break;
                    default:
                        AddressData address = checkout.getData().getAddress();
                        // When the reply has no address, the previous addressId is kept, so an id
                        // chosen in the picker survives a reply without one.
                        if (address != null) {
                            addressId = address.getAddress_id();
                        }
                        // The shown total comes from the server reply and is never computed
                        // locally.
                        view.showTotalPrice(checkout.getData().getTotal_goods_price());
                        settleAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onError(Exception error, String json, boolean isLocal) {
                // On failure only the dialog is closed. Any earlier checkout stays in place and no
                // tip is shown.
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes to order detail with a null id and closes this page.
                view.openOrderDetailAndFinish(null);
            }
        };
    }

    @Override
    public CheckoutTotal getCheckoutTotal() {
        return null;
    }

    @Override
    public void refreshTotal() {
        settleAdapter.notifyDataSetChanged();
    }

    @Override
    public RadioGroup.OnCheckedChangeListener getExpressListener(final int suppIndex) {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A check change can fire while the activity is closing. In that case no new
                // checkout request is started.
                if (view.getActivity() != null && !view.getActivity().isFinishing()) {
                    View rb = group.findViewById(checkedId);
                    // The button's position in the group is used as the index into the supplier's
                    // express list. For example, the third button maps to express_list index 2,
                    // which assumes the buttons are laid out in list order.
                    int index = group.indexOfChild(rb);
                    SupplierData supp = checkout.getData().getSuppliers().get(suppIndex);
                    Express express = supp.getExpress_list().get(index);

                    // Reloads the checkout after recording the choice so the total reflects the
                    // new shipping.
                    expressParams.add(new ExpressJsonParam(supp.getSupplier_id(), express.getShipping_id()));
                    loadCheckout();
                }
            }

        };

    }

    @Override
    public RadioGroup.OnCheckedChangeListener getPaymentListener() {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View rb = group.findViewById(checkedId);
                int index = group.indexOfChild(rb);
                // Uses the same position-to-index mapping as the express listener, this time into
                // payment_list. No server call is made, only an adapter refresh.
                payId = checkout.getData().getPayment_list().get(index).getPay_id();
                settleAdapter.notifyDataSetChanged();
            }
        };

    }

    @Override
    public View.OnClickListener getAddressClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current addressId to the view. The chosen address returns through
                // handleResult.
                view.openAddressPicker(addressId);
            }
        };
    }

    @Override
    public String getPayId() {
        return payId;
    }

    @Override
    public void onResume() {
        // Resets the dialog and submit state on every resume, including a return from the payment
        // flow.
        view.hideProgressDialog();
        view.setSubmitEnabled(true);
        if (paymentPending) {
            paymentPending = false;
            view.openOrderDetailAndFinish(orderId);
        } else {
            // Android delivers activity results before onResume, so an address set by handleResult
            // is already in addressId when this reload sends it.
            loadCheckout();
        }
    }

    /**
     * 地址编辑
     */
    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK changes the address. A cancelled picker keeps the previous addressId.
        switch (resultCode) {
            case Activity.RESULT_OK:
                addressId = data.getStringExtra("address_id");
                break;
        }
    }

    @Override
    public void saveState(Bundle outState) {
        // Only payId is saved. addressId and the express choices are not put in the bundle.
        Log.e(TAG, "onSaveInstanceState");
        // Uses the key that restoreState reads back.
        outState.putString("pay_id", payId);

    }


    @Override
    public void restoreState(Bundle savedInstanceState) {
        Log.e(TAG, "onRestoreInstanceState");
        // getString gives null when the key is absent, leaving no payment chosen. The checkout is
        // then reloaded to rebuild the page.
        payId = savedInstanceState.getString("pay_id");
        loadCheckout();
    }

    /**
     * 于支付相关的回调函数,支付服务器端生成订单成功后会走这些回调
     */
    private IPaymentModule.IPaymentCallback paymentCallback = new IPaymentModule.IPaymentCallback() {

        @Override
        public void onSuccess() {
            view.hideProgressDialog();
            // Success opens the pay-success screen for the stored orderId.
            view.openPaySuccess(orderId);
        }

        @Override
        public void onCancel() {
            // Cancel and detailed errors both show the pay-failed dialog for the order that was
            // already created, and submit stays disabled.
            view.hideProgressDialog();
            view.showPayFailedDialog(orderId);
        }

        @Override
        public void onErrorDetail(String errorMsg, String detailInfo) {
            view.hideProgressDialog();
            view.showPayFailedDialog(orderId);
        }

        @Override
        public void onError(String msg) {
            view.hideProgressDialog();
            // This is the only payment outcome that turns submit back on, so the user can try
            // placing the order again.
            view.setSubmitEnabled(true);
            view.showTips(msg, false);
        }
    };
}
