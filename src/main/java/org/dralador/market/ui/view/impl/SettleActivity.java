/*
 * Checkout screen that shows the cart lines in a list and the total price, and hands submitting,
 * navigation and state to a presenter. onCreate creates and attaches the presenter first, because
 * the title bar, the list and the submit button all take their listeners or adapter from it.
 * Lifecycle events such as resume, activity results and state saving are forwarded to the
 * presenter. The presenter calls back to show the total, enable submit, open the order detail or
 * address picker, and show failure or missing-consignee dialogs. Dialogs kept in fields are
 * dismissed when the activity is destroyed.
 */
package org.dralador.market.ui.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.beecloud.BCPay;

import org.dralador.market.R;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.ISettlePresenter;
import org.dralador.market.ui.presenter.impl.SettlePresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.ISettleView;
import org.dralador.market.ui.view.impl.widget.TipsDialog;

public class SettleActivity extends BaseActivity implements ISettleView {

    @BindView(R.id.content)
    RecyclerView content;
    @BindView(R.id.title)
    ViewGroup titleView;
    @BindView(R.id.totalPrice)
    TextView settleTotalPrice;
    @BindView(R.id.settle)
    Button settleBtn;
    /**
     * Shared by the payment-failed and checkout-failed dialogs; a newer one replaces the
     * reference.
     */
    private TipsDialog failedDialog; //失败
    private TipsDialog consigneeDialog; //填写收货人信息
    private ISettlePresenter presenter;
    @BindView(R.id.selectAllBtn)
    View selectAllView;
    @BindView(R.id.selectAllText)
    View selectAllText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle);
        // Must come before initTitleBar and initRecyclerView, which call getBackClickListener and
        // getAdapter on it.
        presenter = new SettlePresenter();
        presenter.attachView(this);

        initTitleBar();
        initRecyclerView();
        BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");

        // Submit clicks are handled entirely by the presenter's listener.
        settleBtn.setOnClickListener(presenter.getSubmitClickListener());
        // The select-all controls exist in the layout but are hidden on this screen.
        selectAllText.setVisibility(View.GONE);
        selectAllView.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        // The adapter comes from the presenter, which then computes the first total through
        // refreshTotal.
        content.setAdapter(presenter.getAdapter());
        content.setLayoutManager(new LinearLayoutManager(this));
        presenter.refreshTotal();
    }

    private void initTitleBar() {
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        // The back view's click goes to the presenter instead of finishing here.
        leftView.setOnClickListener(presenter.getBackClickListener());
        TitleViewSetter.of(titleView)
            .setText(getString(R.string.settle_center))
            .setTextColor(R.color.common_top_title_text_color)
            .setBackgroundResId(R.color.settle_bg)
            .setLeftView(leftView)
            .bind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the address picker's request 13, is passed on with its codes
        // unchanged.
        presenter.handleResult(requestCode, resultCode, data);
    }

    @Override
    public void setError(String address) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(String desc) {

    }

    @Override
    public void showTotalPrice(String price) {
        settleTotalPrice.setText(price);
    }

    @Override
    public void showPaymentMethod(String rebateInfo) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the presenter adds its own state to the same bundle.
        presenter.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The presenter restores its state before super restores the view hierarchy.
        presenter.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void openOrderDetailAndFinish(String orderSn) {
        // Opens the order detail when an order exists, then leaves this page
        if (!TextUtils.isEmpty(orderSn)) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            // The detail screen receives the order number under the key order_id.
            intent.putExtra("order_id", orderSn);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void openPaySuccess(final String orderSn) {
        // Unlike openOrderDetailAndFinish, this leaves the settle screen open.
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("order_id", orderSn);
        intent.putExtra("paySuccessEntry", 0);
        startActivity(intent);
    }

    @Override
    public void showPayFailedDialog(final String orderSn) {
        // Confirming leads to the order detail for this order number and closes the settle screen.
        failedDialog = DialogUtils.showTipsDialog(this,
                getString(R.string.pay_failed),
                getString(R.string.pay_failed_text),
                false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Navigation runs first, then the dialog is dismissed.
                        openOrderDetailAndFinish(orderSn);
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void showCheckoutFailedDialog(final String msg) {
        failedDialog = DialogUtils.showTipsDialog(this,
                getString(R.string.checkout_failed),
                TextUtils.isEmpty(msg) ? getString(R.string.checkout_failed_text) : msg,
                false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With null, openOrderDetailAndFinish skips the detail screen and only
                        // finishes.
                        openOrderDetailAndFinish(null);
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void showCompleteConsigneeDialog() {
        // Kept in its own field so that onDestroy can dismiss it separately from the failure
        // dialogs.
        consigneeDialog = DialogUtils.showTipsDialog(this,
                getString(R.string.complete_consignee_title),
                getString(R.string.complete_consignee_text),
                false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passing null sends a null address_id extra; the chosen address comes
                        // back through onActivityResult with request 13.
                        openAddressPicker(null);
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog exists only if its show method ran, hence the null checks.
        if (failedDialog != null) {
            failedDialog.dismiss();
        }
        if (consigneeDialog != null) {
            consigneeDialog.dismiss();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void openAddressPicker(String addressId) {
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("address_id", addressId);
        // Request code 13 marks the address picker result for handleResult.
        startActivityForResult(intent, 13);
    }

    @Override
    public void setSubmitEnabled(boolean isEnable) {
        // Lets the presenter block submitting, for example while no consignee is set.
        settleBtn.setEnabled(isEnable);
    }
}
