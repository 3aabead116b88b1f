/*
 * Shows the refund request form for one ordered item: a title bar, a goods summary, a refund count
 * stepper, the maximum refundable amount and a free-text reason. onCreate creates and attaches the
 * presenter, then hands the presenter's click listeners to the back arrow, the submit button and
 * the counter. Each resume asks the presenter to load the refund data. The presenter drives the
 * screen through the IRequestRefundView setters, reads the typed reason through
 * getRefundDescription, and ends the screen with finishPage or openRefundOrderList.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import org.dralador.market.R;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IRequestRefundPresenter;
import org.dralador.market.ui.presenter.impl.RequestRefundPresenter;
import org.dralador.market.ui.utils.CounterViewSetter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IRequestRefundView;

public class RequestRefundActivity extends BaseActivity implements IRequestRefundView {


    private IRequestRefundPresenter presenter;

    @BindView(R.id.title)
    ViewGroup titleView;

    @BindView(R.id.nextButton)
    Button nextButton;

    @BindView(R.id.counter)
    View counterView;

    @BindView(R.id.maxRefund)
    TextView maxRefund;

    @BindView(R.id.requestDescTitle)
    TextView requestDescView;

    @BindView(R.id.thumb)
    ImageView goodsThumb;

    @BindView(R.id.goodsName)
    TextView goodsNameView;

    @BindView(R.id.price)
    TextView goodsPriceView;

    @BindView(R.id.count)
    TextView goodsNumView;

    @BindView(R.id.requestDescEdit)
    EditText requestDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_refund);

        // The presenter must exist before initTitleBar and initBottomViews run, because both take
        // listeners from it; a null presenter there would throw NullPointerException.
        presenter = new RequestRefundPresenter();
        presenter.attachView(this);

        initTitleBar();
        initBottomViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the data every time the screen
        // returns to the foreground.
        presenter.loadRefundInfo();
    }

    private void initTitleBar() {
        View backView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        backView.setOnClickListener(presenter.getBackClickListener());

        TitleViewSetter.of(titleView)
                .setText(getString(R.string.refund_service_title))
                .setLeftView(backView)
                .setBackgroundResId(R.color.main_title_bg)
                .setTextColor(R.color.common_top_title_text_color)
                .bind();
    }

    private void initBottomViews() {
        nextButton.setOnClickListener(presenter.getSubmitClickListener());
        CounterViewSetter.of(counterView)
                .setDecreaseListener(presenter.getDecreaseClickListener())
                .setIncreaseListener(presenter.getIncreaseClickListener())
                .bind();

        requestDescView.setText(null);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void setRefundMaxCount(String num) {
        String form = getString(R.string.refund_max_num_refund);
        // num fills the placeholder in refund_max_num_refund. Because num is a String, that
        // placeholder must accept a string, such as %s, or String.format throws.
        maxRefund.setText(String.format(form, num));
    }

    @Override
    public void setRefundGoods(String thumbUrl, String goodsName, String price, String count) {
        // An empty or null URL skips the load, so goodsThumb keeps whatever image it already
        // showed.
        if (!TextUtils.isEmpty(thumbUrl)) {
            NetworkImageManager.getInstance().displayImage(UrlUtils.toAbsoluteUrl(thumbUrl), goodsThumb);
        }
        goodsNameView.setText(goodsName);
        // The count is shown with an x prefix, so a count of "2" reads as "x2".
        goodsNumView.setText("x" + count);
        goodsPriceView.setText(price);
    }

    @Override
    public void setRefundCount(String count) {
        // Sets the stepper's displayed count from the presenter's string value, using a fresh
        // setter on the same counterView.
        CounterViewSetter.of(counterView)
                .setCount(count)
                .bind();
    }

    @Override
    public String getRefundDescription() {
        return requestDesc.getText().toString();
    }

    @Override
    public void openRefundOrderList() {
        // Finishing right after starting the list removes this form from the back stack, so
        // pressing Back on the list does not return to it.
        startActivity(new Intent(this, RefundOrderListActivity.class));
        finish();
    }

}
