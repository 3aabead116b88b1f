/*
 * Loads one order's detail, renders it into the view and runs the actions the user can take on it.
 * attachView creates the model and starts the first load. detailCallback stores the result in
 * orderDetail and passes it to showOrderDetail, which turns the order, pay and shipping status
 * codes into status texts and a set of visible action buttons. Cancel and confirm-receipt each go
 * through a confirmation dialog and share actionCallback, which reloads through detailCallback.
 * Payment uses payId, which is seeded from the detail and changed by the payment radio group.
 * Several actions read orderDetail, and payOrder does nothing until it is set.
 */
package org.dralador.market.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RadioGroup;

import org.dralador.market.R;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IOrderDetailModel;
import org.dralador.market.ui.model.bean.CartGoodsItem;
import org.dralador.market.ui.model.bean.OrderDetail;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.impl.OrderDetailModel;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.model.utils.PriceUtils;
import org.dralador.market.ui.module.payment.IPaymentModule;
import org.dralador.market.ui.presenter.IOrderDetailPresenter;
import org.dralador.market.ui.view.IOrderDetailView;

public class OrderDetailPresenter extends Presenter<IOrderDetailView> implements IOrderDetailPresenter<IOrderDetailView> {

    IOrderDetailModel model;
    /**
     * Read from the launching intent's "order_id" extra in attachView and again in refresh; it is
     * the key for every detail load.
     */
    String orderId;

    /**
     * Replaced on every successful load and never cleared on error, so after a failed reload it
     * still holds the previous detail.
     */
    OrderDetail orderDetail;

    /**
     * Set by showOrderDetail; trackOrder does nothing while it is empty.
     */
    String orderSn;
    /**
     * Seeded from the detail only when the order status is "0", and overwritten by the payment
     * radio listener; payOrder sends whatever value it holds.
     */
    private String payId;
    /**
     * Set only after payOrder starts a payment with payId "7"; it lets dismissPayProgress and
     * refresh know the pay progress dialog may still be up.
     */
    boolean progressShowing = false;

    @Override
    public void attachView(IOrderDetailView viewFace) {
        super.attachView(viewFace);
        model = new OrderDetailModel();
        orderId = viewFace.getActivity().getIntent().getStringExtra("order_id");
        // Both branches of detailCallback hide this loading view again.
        viewFace.showLoadingView();
        model.loadOrderDetail(viewFace.getContext(), orderId, detailCallback);
    }

    /**
     * Shared by attachView, refresh, reload and actionCallback, so every load ends in the same
     * rendering path.
     */
    DataCallback detailCallback = new DataCallback<OrderDetail>() {
        @Override
        public void onSuccess(OrderDetail data, int page, String cookie) {
            orderDetail = data;
            // Goods rows are appended by showOrderDetail, so they are cleared first to keep a
            // reload from duplicating them.
            view.clearOrderGoods();
            showOrderDetail(orderDetail);
            // Hides both the progress dialog and the loading view, because a load may have been
            // started behind either one.
            view.hideProgressDialog();
            view.hideLoadingView();
        }

        @Override
        public void onError(int code, String msg) {
            view.showTips(msg, false);
            view.hideProgressDialog();
            view.hideLoadingView();
        }
    };

    private void showOrderDetail(OrderDetail detail) {
        orderSn = detail.getOrder_sn();
        view.setOrderAddress(
                detail.getShipping_address().getConsignee(),
                detail.getShipping_address().getMobile(),
                detail.getShipping_address().getAddress());
        // The bar and cancel button start hidden, and the three switches below turn controls on.
        // Later switches override earlier ones: with order status "0" and shipping status "1", the
        // shipping branch hides cancel and pay and shows confirm-receipt.
        view.setOrderBottomBarVisible(false);
        view.setOrderCancelVisible(false);
        StringBuilder orderResult = null;
        // Status "0" shows the pay controls and the payment list with the current pay_code
        // preselected, and seeds payId. "1" adds the confirm time, "2" hides the payment choice,
        // and any other code gives an empty line.
        switch (detail.getOrder_status()) {
            case "0":
                orderResult = new StringBuilder();
                String status = view.getActivity().getString(R.string.order_non_confirm);
                orderResult.append(status);
                view.setOrderBottomBarVisible(true);
                view.setOrderCancelVisible(true);
                view.setOrderPayVisible(true);
                view.setOrderConfirmVisible(false);
                view.setOrderPaymentVisible(true);
                view.setOrderPayText(view.getActivity().getString(R.string.order_pay));
                view.setOrderPayments(detail.getPayment_list(), detail.getPay_code());
                payId = detail.getPay_id();
                break;
            case "1":
                orderResult = new StringBuilder();
                String confirmed = view.getActivity().getString(R.string.order_confirmed);
                orderResult.append(confirmed).append("\n");
                String confirm_in = view.getActivity().getString(R.string.order_confirm_in);
                // The resource string is used as a format pattern with the confirm time as its
                // argument.
                orderResult.append(String.format(confirm_in, detail.getConfirm_time()));
                break;
            case "2":
                orderResult = new StringBuilder();
                String canceled = view.getActivity().getString(R.string.order_canceled);
                orderResult.append(canceled);
                view.setOrderPaymentVisible(false);
                break;
            default:
                orderResult = new StringBuilder();
                break;
        }
        StringBuilder payResult = null;
        // Only pay status "2" counts as paid. Any other code shows the unpaid text and, unless the
        // order status is "2", re-enables the bar, cancel and pay text. For example, order "1"
        // with pay "0" shows the bar even though the order branch did not.
        switch (detail.getPay_status()) {
            case "2":
                payResult = new StringBuilder();
                String has_payed = view.getActivity().getString(R.string.order_payed);
                payResult.append(has_payed).append("\n");
                String pay_in = view.getActivity().getString(R.string.order_pay_in);
                payResult.append(String.format(pay_in, detail.getPay_time()));
                break;
            default:
                payResult = new StringBuilder();
                String not_pay = view.getActivity().getString(R.string.order_payment);
                payResult.append(not_pay);
                if (!"2".equals(detail.getOrder_status())) {
                    view.setOrderBottomBarVisible(true);
                    view.setOrderPayText(view.getActivity().getString(R.string.order_pay));
                    view.setOrderCancelVisible(true);
                }
                break;
        }
        StringBuilder shippingResult = null;
        // Shipping status "1" switches the bar to confirm-receipt mode. The tracking row and
        // logistics entry appear only when invoice_no is non-empty, with the text built as express
        // name, newline, invoice number.
        switch (detail.getShipping_status()) {
            case "1":
                shippingResult = new StringBuilder();
                String shipping = view.getActivity().getString(R.string.order_has_shipping);
                shippingResult.append(shipping).append("\n");
                String ship_in = view.getActivity().getString(R.string.order_shipping_in);
                shippingResult.append(String.format(ship_in, detail.getShipping_time()));
                if (!TextUtils.isEmpty(detail.getInvoice_no())) {
                    StringBuilder invoiceText = new StringBuilder();
                    invoiceText.append(detail.getShipping_express()).append("\n").append(detail.getInvoice_no());
                    view.setOrderTrackNo(invoiceText.toString());
                    view.setOrderTrackNoVisible(true);
                    view.setOrderLogisticsVisible(true);
                } else {
                    view.setOrderTrackNoVisible(false);
                    view.setOrderLogisticsVisible(false);
                }
                view.setOrderBottomBarVisible(true);
                view.setOrderCancelVisible(false);
                view.setOrderPayVisible(false);
                view.setOrderConfirmVisible(true);
                view.setOrderPaymentVisible(false);
                view.setOrderPayText(view.getActivity().getString(R.string.order_confirm_receipt));
                break;
            default:
                shippingResult = new StringBuilder();
                String not_deliver = view.getActivity().getString(R.string.order_not_shipped);
                shippingResult.append(not_deliver);
                break;
        }
        // The three texts are passed separately, each possibly two lines (label plus formatted
        // time).
        view.setOrderStatus(orderResult.toString(), payResult.toString(), shippingResult.toString());
        // A null goods list adds no rows. An empty list adds one placeholder row named
        // goods_not_exist with back value 3. Otherwise each item becomes one row with its
        // thumbnail path made absolute.
        if (detail.getGoods_list() != null) {
            int size = detail.getGoods_list().size();
            if (size <= 0) {
                view.addOrderGoods("", "", view.getActivity().getString(R.string.goods_not_exist), "", "", 3);
            } else {
                for (int i = 0; i < size; i++) {
                    CartGoodsItem goods = detail.getGoods_list().get(i);
                    view.addOrderGoods(goods.getGoods_id(), UrlUtils.toAbsoluteUrl(goods.getGoods_thumb()), goods.getGoods_name(), goods.getGoods_price(), goods.getGoods_number(), goods.getBack());
                }
            }
        }

        view.setOrderStore(detail.getSupplier_id(), detail.getReferer());


        // TextUtils.isEmpty also treats null as empty, so a missing fee is shown as "0.00".
        if (TextUtils.isEmpty(detail.getShipping_fee())) {
            view.setOrderShippingFee("0.00");
        } else {
            view.setOrderShippingFee(detail.getShipping_fee());
        }
        view.setOrderActualPrice(String.valueOf(detail.getCount_amount()));
        view.setOrderTotal(String.valueOf(detail.getCount_goods_amount()));
        view.setOrderNo(detail.getOrder_sn());
    }

    @Override
    public void openGoodsDetail(String goodsId) {
        view.openGoodsDetail(goodsId);
    }

    @Override
    public void confirmReceipt() {
        // The model call runs only from the dialog's positive button, using the stored user id and
        // the loaded order's sn.
        DialogUtils.showConfirmDialogByRes(view.getActivity(), R.string.dialog_confirm_receipt_title, R.string.dialog_confirm_receipt_msg,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        model.confirmReceipt(view.getContext(), LocalStorage.getUid(view.getActivity()), orderDetail.getOrder_sn(), actionCallback);
                        dialogInterface.dismiss();
                    }
                });
    }

    /**
     * Shared by confirmReceipt and cancelOrder. RESULT_OK is what OrderListPresenter.handleResult
     * checks, together with request code 9, before reloading its list.
     */
    DataCallback actionCallback = new DataCallback<BaseBean>() {
        @Override
        public void onSuccess(BaseBean data, int page, String cookie) {
            view.getActivity().setResult(Activity.RESULT_OK);
            // Reloading re-runs showOrderDetail, so the buttons change to match the order's new
            // status.
            model.loadOrderDetail(view.getContext(), orderId, detailCallback);
            view.showTips(data.getInfo(), true);
        }

        @Override
        public void onError(int code, String msg) {
            view.showTips(msg, false);
        }
    };

    @Override
    public void cancelOrder() {
        DialogUtils.showConfirmDialogByRes(view.getActivity(), R.string.dialog_cancel_order_title, R.string.dialog_cancel_order_msg,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        model.cancelOrder(view.getContext(), LocalStorage.getUid(view.getActivity()), orderDetail.getOrder_sn(), actionCallback);
                        dialogInterface.dismiss();
                    }
                });
    }

    @Override
    public void openAftermarket() {
        view.openAftermarket();
    }

    @Override
    public void copyTrackingNo() {
        // Nothing is copied and no tip is shown when there is no invoice number. The tip formats
        // copy_tracking_no_form with the number.
        if (!TextUtils.isEmpty(orderDetail.getInvoice_no())) {
            String tackingNo = orderDetail.getInvoice_no();
            ClipboardManager cmb = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(tackingNo);
            String form = view.getContext().getString(R.string.copy_tracking_no_form);
            view.showTips(String.format(form, orderDetail.getInvoice_no()), true);
        }
    }

    @Override
    public void dismissPayProgress() {
        // Clears the flag after hiding so a second call does nothing.
        if (progressShowing) {
            view.hideProgressDialog();
            progressShowing = false;
        }
    }

    @Override
    public void payOrder() {
        // The amount passed is PriceUtils.toFen of count_amount, cut to an int.
        if (orderDetail != null) {
            view.showProgressDialog(null);
            model.payOrder(view.getActivity(), payId, PriceUtils.toFen(orderDetail.getCount_amount()).intValue(), orderDetail.getOrder_sn(), new IPaymentModule.IPaymentCallback() {
                @Override
                public void onSuccess() {
                    // Sets RESULT_OK and opens the success screen with an Intent carrying the
                    // order id under "order_id", the key PaySuccessPresenter's view-order listener
                    // reads.
                    view.showTips("支付成功", true);
                    view.getActivity().setResult(Activity.RESULT_OK);
                    Intent orderResult = new Intent();
                    orderResult.putExtra("order_id", orderId);
                    view.openPaySuccess(orderResult);
                    view.hideProgressDialog();
                }

                @Override
                public void onCancel() {
                    // Cancel and detailed errors both end in the pay-failed dialog; plain onError
                    // below shows only a tip.
                    Log.e(this.getClass().getSimpleName(), "取消");
                    view.hideProgressDialog();
                    showPayFailed();
                }

                @Override
                public void onErrorDetail(String errorMsg, String detailInfo) {
                    Log.e(this.getClass().getSimpleName(), "支付失败" + errorMsg + ", " + detailInfo);
                    view.hideProgressDialog();
                    showPayFailed();
                }

                @Override
                public void onError(String msg) {
                    view.hideProgressDialog();
                    view.showTips(msg, false);
                }
            });
            // Set after the pay call returns, and only for payId "7". For other ids only the
            // payment callbacks hide the progress dialog.
            if ("7".equals(payId)) {
                progressShowing = true;
            }
        }
    }

    /**
     * The dialog's only button just dismisses it; the order is not reloaded.
     */
    private void showPayFailed() {
        DialogUtils.showTipsDialog(view.getActivity(), view.getActivity().getString(R.string.pay_failed), view.getActivity().getString(R.string.pay_failed_text), false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    @Override
    public void trackOrder() {
        if (!TextUtils.isEmpty(orderSn)) {

            view.openLogistics(orderSn);
        }
    }

    @Override
    public void refresh() {
        // Re-reads the id from the intent before reloading. The progress flag is left set here and
        // is cleared only by dismissPayProgress.
        orderId = view.getActivity().getIntent().getStringExtra("order_id");
        model.loadOrderDetail(view.getContext(), orderId, detailCallback);
        if (progressShowing) {
            view.hideProgressDialog();
        }
    }

    @Override
    public void applyReturn(String orderGoodsId) {
        // Uses the loaded detail's order_id, not the orderId field taken from the intent.
        String orderId = orderDetail.getOrder_id();
        view.openRequestRefund(orderId, orderGoodsId);
    }

    @Override
    public RadioGroup.OnCheckedChangeListener getPaymentCheckedListener() {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // The checked button's child index is used as an index into payment_list, so
                // buttons must follow the list's order. For example, the third button gives index
                // 2 and payment_list.get(2).getPay_id().
                int index = radioGroup.indexOfChild(radioGroup.findViewById(id));
                payId = orderDetail.getPayment_list().get(index).getPay_id();
            }
        };
    }

    @Override
    public void onLogisticsClick() {
        trackOrder();
    }

    @Override
    public void reload() {
        // Unlike refresh, this keeps the current orderId and shows the full loading view.
        view.showLoadingView();
        model.loadOrderDetail(view.getContext(), orderId, detailCallback);
    }
}
