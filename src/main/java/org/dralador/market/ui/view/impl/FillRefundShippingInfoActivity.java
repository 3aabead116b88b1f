/*
 * Collects the courier name and tracking number for a refund return and shows the store's return
 * address. onCreate sets the layout, attaches a new presenter and only then wires the back and
 * submit listeners that the presenter supplies. The two getters hand the raw typed text to
 * callers, and finishPage closes the screen.
 */
package org.dralador.market.ui.view.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IFillRefundShippingInfoPresenter;
import org.dralador.market.ui.presenter.impl.FillRefundShippingInfoPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IFillRefundShippingInfoView;

public class FillRefundShippingInfoActivity extends BaseActivity implements IFillRefundShippingInfoView {

    @BindView(R.id.titleView)           ViewGroup titleView;
    @BindView(R.id.refundAddress)       TextView  refundAddressView;
    @BindView(R.id.shippingNameEdit)    EditText  shippingNameEdit;
    @BindView(R.id.trackingNoEdit)      EditText  trackingNoEdit;
    @BindView(R.id.submitRefundShippingInfo)
    Button    submitShippingInfoBtn;

    private IFillRefundShippingInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_refund_shipping_info);
        // Created after setContentView and before the setup calls, which read the back and confirm
        // listeners from it.
        presenter = new FillRefundShippingInfoPresenter();
        presenter.attachView(this);
        setupTitleBar();
        setupSubmitButton();
    }

    private void setupTitleBar() {
        // Inflated without a parent and passed as the title's left view; its clicks go to the
        // presenter's back listener.
        View backView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        backView.setOnClickListener(presenter.getBackClickListener());
        TitleViewSetter.of(titleView)
                .setText(getString(R.string.refund_fill_shipping_info_title))
                .setLeftView(backView)
                .setBackgroundResId(R.color.main_title_bg)
                .setTextColor(R.color.common_top_title_text_color)
                .bind();
    }

    private void setupSubmitButton() {
        submitShippingInfoBtn.setOnClickListener(presenter.getConfirmClickListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refund info is loaded on every resume, not only on create, so the address is fetched
        // again whenever the user comes back to this screen.
        presenter.loadRefundInfo();
    }

    @Override
    public String getShippingCompany() {
        // Returns the text as typed, without trimming; an empty field gives an empty string.
        return shippingNameEdit.getText().toString();
    }

    @Override
    public String getShippingNumber() {
        return trackingNoEdit.getText().toString();
    }

    @Override
    public void setRefundAddress(String address) {
        // The store's return address is shown in refundAddressView.
        refundAddressView.setText(address);
    }


    @Override
    public void finishPage() {
        finish();
    }
}
