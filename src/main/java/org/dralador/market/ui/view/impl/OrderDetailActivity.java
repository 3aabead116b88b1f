/*
 * Order detail screen that shows the delivery address, the order, pay and shipping statuses, the
 * prices, the store, the goods rows, the tracking number and the payment choices. It also offers
 * cancel, pay, confirm receipt, logistics and after-sales actions. onCreate wires the click
 * listeners, initialises WeChat pay through BCPay and attaches an OrderDetailPresenter, and each
 * click is passed to a matching presenter method. The presenter fills the screen through the
 * IOrderDetailView setters below. The lifecycle reaches the presenter as well: onResume calls
 * refresh, retry calls reload, and onStop calls dismissPayProgress. Goods rows and payment radio
 * buttons are inflated at runtime, and the refund, goods, pay success, after-sales and logistics
 * screens are opened from here with intent extras.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;
import cn.beecloud.BCPay;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.model.bean.v2.Payment;
import org.dralador.market.ui.presenter.IOrderDetailPresenter;
import org.dralador.market.ui.presenter.impl.OrderDetailPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IOrderDetailView;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, IOrderDetailView {
    /**
     * Passed to BCPay.initWechatPay in onCreate.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Tags the PaySuccessActivity launch; onActivityResult finishes this screen on any result for
     * it.
     */
    private static final int REQUEST_CODE_PAY_SUCCESS = 10;

    private IOrderDetailPresenter presenter;
    @BindView(R.id.topBar)
    ViewGroup topBar;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.addressText)
    TextView addressText;
    @BindView(R.id.orderStatusText)
    TextView orderStatusText;
    @BindView(R.id.payStatusText)
    TextView payStatusText;
    @BindView(R.id.shippingStatusText)
    TextView shippingStatusText;
    @BindView(R.id.orderSnText)
    TextView orderSnText;
    @BindView(R.id.goodsLayout)
    LinearLayout goodsLayout;
    @BindView(R.id.totalPriceText)
    TextView totalPriceText;
    @BindView(R.id.actualPriceText)
    TextView actualPriceText;
    @BindView(R.id.payBtn)
    Button payBtn;
    @BindView(R.id.storeNameText)
    TextView storeNameText;
    @BindView(R.id.shippingPriceText)
    TextView shippingPriceText;
    @BindView(R.id.bottomBar)
    LinearLayout bottomBar;
    @BindView(R.id.cancelBtn)
    Button cancelBtn;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;
    @BindView(R.id.trackingNoRow)
    View trackingNoRow;
    @BindView(R.id.trackingNo)
    TextView trackingNoView;
    @BindView(R.id.afterMarket)
    Button afterMarketView;
    @BindView(R.id.logisticsBtn)
    Button logisticsBtn;

    @BindView(R.id.paymentView)
    View paymentView;
    @BindView(R.id.paymentItems)
    RadioGroup paymentItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first, because the title setup and the listeners use its views.
        setContentView(R.layout.activity_order_detail);
        setupTitleBar();
        payBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        afterMarketView.setOnClickListener(this);
        logisticsBtn.setOnClickListener(this);
        // The tracking number text is itself clickable and starts tracking through the presenter.
        trackingNoView.setOnClickListener(this);

        // WeChat pay is set up before the presenter is attached and before any click can reach
        // payOrder.
        BCPay.initWechatPay(this, WECHAT_APP_ID);

        presenter = new OrderDetailPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void retry() {
        presenter.reload();
    }

    private void setupTitleBar() {
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(this);
        TitleViewSetter.of(topBar)
                .setLeftView(leftView)
                .setText(getString(R.string.order_detail))
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color)
                .bind();
        // Payment choices start hidden; setOrderPaymentVisible is what shows them.
        paymentView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftView:
                finish();
                break;
            case R.id.trackingNo:
                presenter.trackOrder();
                break;
            case R.id.afterMarket:
                presenter.openAftermarket();
                break;
            case R.id.logisticsBtn:
                presenter.onLogisticsClick();
                break;
            case R.id.cancelBtn:
                presenter.cancelOrder();
                break;
            case R.id.payBtn:
                presenter.payOrder();
                break;
            case R.id.confirmBtn:
                presenter.confirmReceipt();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, including right after onCreate and after
        // screens opened from here are closed.
        presenter.refresh();
    }

    @Override
    public void setOrderCancelVisible(boolean visible) {
        // true maps to VISIBLE and false to GONE, so a hidden button takes no room in the layout;
        // the other visibility setters below work the same way.
        if (visible) {
            cancelBtn.setVisibility(View.VISIBLE);
        } else {
            cancelBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOrderConfirmVisible(boolean visible) {
        if (visible) {
            confirmBtn.setVisibility(View.VISIBLE);
        } else {
            confirmBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOrderBottomBarVisible(boolean visible) {
        // This toggles the whole bottom bar, not just the pay button; payBtn itself is toggled by
        // setOrderPayVisible.
        if (visible) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOrderLogisticsVisible(boolean visible) {
        if (visible) {
            logisticsBtn.setVisibility(View.VISIBLE);
        } else {
            logisticsBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void openRequestRefund(String orderId, String goodsId) {
        Intent intent = new Intent(this, RequestRefundActivity.class);
        // The order and goods ids are sent under the extra keys order_id and goods_id.
        intent.putExtra("order_id", orderId);
        intent.putExtra("goods_id", goodsId);
        startActivity(intent);
    }

    @Override
    public void setOrderPaymentVisible(boolean visible) {
        if (visible) {
            paymentView.setVisibility(View.VISIBLE);
        } else {
            paymentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOrderPayText(String text) {
        payBtn.setText(text);
    }

    @Override
    public void refreshOrderDetail() {
        // Nothing to update on this screen.
    }

    @Override
    public void openGoodsDetail(String goodsId) {
        Intent intent = new Intent(this, GoodsActivity.class);
        // Only the goods id is sent, under the key goods_id.
        intent.putExtra("goods_id", goodsId);
        getActivity().startActivity(intent);
    }

    @Override
    public void setOrderAddress(String name, String mobile, String address) {
        nameText.setText(name);
        phoneText.setText(mobile);
        addressText.setText(address);
    }

    @Override
    public void setOrderStatus(String orderStatus, String payStatus, String shippingStatus) {
        orderStatusText.setText(orderStatus);
        payStatusText.setText(payStatus);
        shippingStatusText.setText(shippingStatus);
    }

    @Override
    public void setOrderPayVisible(boolean visible) {
        if (visible) {
            payBtn.setVisibility(View.VISIBLE);
        } else {
            payBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOrderNo(String orderSn) {
        orderSnText.setText(orderSn);
    }

    @Override
    public void setOrderActualPrice(String actualPrice) {
        actualPriceText.setText(actualPrice);
    }

    @Override
    public void setOrderTotal(String totalPrice) {
        totalPriceText.setText(totalPrice);
    }

    @Override
    public void setOrderShippingFee(String shippingPrice) {
        shippingPriceText.setText(shippingPrice);
    }

    /**
     * Appends one goods row. Rows accumulate, so callers clear goodsLayout with clearOrderGoods
     * before adding them again, or rows appear twice.
     */
    @Override
    public void addOrderGoods(String goodsId, String thumb, String title, String price, String num, int orderRefundStatus) {
        View view = View.inflate(this, R.layout.item_order_goods, null);
        ImageView icon = (ImageView) view.findViewById(R.id.goodsIcon);
        TextView titleText = (TextView) view.findViewById(R.id.goodsTitle);
        TextView priceText = (TextView) view.findViewById(R.id.goodsPrice);
        TextView refundEntry = (TextView) view.findViewById(R.id.refundEntry);
        // Refund status 1 shows a disabled entry with the refund-sent text, 2 shows an enabled
        // refund entry, and 3 hides it. Any other value leaves the entry as the layout inflated
        // it.
        switch (orderRefundStatus) {
            case 1:
                refundEntry.setVisibility(View.VISIBLE);
                refundEntry.setEnabled(false);
                refundEntry.setText(R.string.refund_has_send);

                break;
            case 2:
                refundEntry.setVisibility(View.VISIBLE);
                refundEntry.setEnabled(true);
                refundEntry.setText(R.string.refund);

                break;
            case 3:
                refundEntry.setVisibility(View.GONE);
                break;
        }
        // The listener is attached in every case and applies for a return on this row's goods id.
        // A disabled or hidden entry does not deliver clicks, so in practice only status 2, or an
        // unlisted status, can trigger it.
        refundEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.applyReturn(goodsId);
            }
        });

        // A non-empty thumbnail URL goes to NetworkImageManager with default_img_9 as the
        // fallback; a null or empty one shows the goods-not-exist image.
        if (!TextUtils.isEmpty(thumb)) {
            NetworkImageManager.getInstance().loadImage(thumb, icon, R.drawable.default_img_9, 400, 400);
        } else {
            icon.setImageResource(R.drawable.default_goods_not_exist_9);
        }

        titleText.setText(title);
        // A null or empty price leaves the price text as in the layout; otherwise the price fills
        // the order_price format string, so "12.50" goes into its placeholder.
        if (!TextUtils.isEmpty(price)) {
            String priceStr = String.format(getString(R.string.order_price), price);
            priceText.setText(priceStr);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows without a goods id react to taps but open nothing.
                if (!TextUtils.isEmpty(goodsId)) {
                    presenter.openGoodsDetail(goodsId);
                }
            }
        });

        goodsLayout.addView(view);
    }

    @Override
    public void setOrderStore(String storeId, String storeName) {
        storeNameText.setText(storeName);
        Drawable icon;
        // Store id "0" gets the official-store icon; "0".equals also sends a null storeId to the
        // plain store icon.
        if ("0".equals(storeId)) {
            icon = getResources().getDrawable(R.mipmap.ic_store_official);
        } else {
            icon = getResources().getDrawable(R.mipmap.ic_store);
        }
        // setCompoundDrawables only draws a drawable that has bounds, so the bounds are set to its
        // intrinsic size first.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        storeNameText.setCompoundDrawables(icon, null, null, null);
    }

    @Override
    public void clearOrderGoods() {
        goodsLayout.removeAllViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every time the screen stops, the presenter is asked to dismiss its pay progress.
        presenter.dismissPayProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked: any reply to REQUEST_CODE_PAY_SUCCESS closes this
        // screen.
        switch (requestCode) {
            case REQUEST_CODE_PAY_SUCCESS:
                finish();
                break;
        }
    }

    @Override
    public void openPaySuccess(Intent intent) {
        // The caller's intent gets paySuccessEntry set to 1 and PaySuccessActivity as its target,
        // on top of the extras it already has.
        intent.putExtra("paySuccessEntry", 1);
        intent.setClass(this, PaySuccessActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PAY_SUCCESS);
        finish();
    }

    @Override
    public void setOrderTrackNo(String trackingNo) {
        trackingNoView.setText(trackingNo);
    }

    @Override
    public void setOrderTrackNoVisible(boolean isVisible) {
        // This switches the whole tracking row, while setOrderTrackNo only sets the number text
        // inside it.
        if (isVisible) {
            trackingNoRow.setVisibility(View.VISIBLE);
        } else {
            trackingNoRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void openAftermarket() {
        startActivity(new Intent(this, AftermarketActivity.class));
    }


    @Override
    public void setOrderPayments(List<Payment> paymentList, String payCode) {

        // Old radio buttons are removed first, so a repeated call rebuilds the list instead of
        // adding to it.
        paymentItems.removeAllViews();
        RadioButton payItem;
        //注入View
        for (Payment payment : paymentList) {
            // The inflater gets paymentItems as parent so the layout params fit the group, but
            // attachToRoot is false; addView below does the attaching.
            payItem = (RadioButton) LayoutInflater.from(paymentView.getContext()).inflate(R.layout.view_settle_radio_item, paymentItems, false);
            payItem.setText(payment.getPay_name());
            paymentItems.addView(payItem);

            // check runs after addView because the group finds the button by id. With no matching
            // pay code nothing is checked, and with several matches the last one wins. The
            // presenter's change listener is only set after this loop.
            if (payCode.equals(payment.getPay_code())) {
                paymentItems.check(payItem.getId());
            }
        }

        //Listener必须要写在add Vew之后
        paymentItems.setOnCheckedChangeListener(presenter.getPaymentCheckedListener());
    }

    @Override
    public void openLogistics(String orderSn) {
        Intent intent = new Intent(this, LogisticsActivity.class);
        // The order number is sent under the extra key order_sn.
        intent.putExtra("order_sn", orderSn);
        startActivity(intent);
    }
}
