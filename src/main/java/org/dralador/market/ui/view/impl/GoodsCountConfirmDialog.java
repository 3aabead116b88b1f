/*
 * Dialog anchored to the bottom of the screen, where the user picks a quantity of a goods item
 * before adding it to the cart or buying it. The constructor creates a GoodsCountConfirmPresenter
 * tied to the parent goods presenter and the settle type. It keeps the Activity only when the
 * context is one. onCreate finds the views, attaches the presenter, and wires the counter,
 * buttons, thumbnail and window. The presenter then calls back to update count, total price and
 * enabled state, or to open settlement. Settlement starts SettleActivity with a list of one item.
 */
package org.dralador.market.ui.view.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import org.dralador.market.R;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.model.bean.extra.jsonparam.builder.JsonArrayParamBuilder;
import org.dralador.market.ui.model.request.v2.GoodsJsonParam;
import org.dralador.market.ui.presenter.IGoodsCountConfirmPresenter;
import org.dralador.market.ui.presenter.IGoodsPresenter;
import org.dralador.market.ui.presenter.impl.GoodsCountConfirmPresenter;
import org.dralador.market.ui.utils.CounterViewSetter;
import org.dralador.market.ui.utils.SpannableBuilder;
import org.dralador.market.ui.view.IGoodsCountConfirmView;
import org.dralador.market.ui.view.impl.widget.CenterToast;

/**
 * 商品价格计算页面
 */
public class GoodsCountConfirmDialog extends Dialog implements IGoodsCountConfirmView {

    private View counterView;
    private Button confirmButton;
    private TextView totalPriceView;
    private Button closeButton;
    private ImageView logoView;
    private TextView reserveView;

    private IGoodsCountConfirmPresenter presenter;

    private String thumbUrl;
    private String reserveText;
    private int settleType;

    private Activity activity;

    public GoodsCountConfirmDialog(Context context, IGoodsPresenter presenter,
                                   String thumbUrl, String reserve, int settleType) {
        // The same style resource is later applied again as the window's animation style.
        super(context, R.style.CartPopupStyle);

        // Must come before the content is set in onCreate, because window features cannot be
        // requested after that.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.presenter = new GoodsCountConfirmPresenter();
        this.presenter.bindGoodsPresenter(presenter);
        this.presenter.setSettleType(settleType);

        // Stored as an absolute URL; both the logo image and getThumbUrl hand out this converted
        // form.
        this.thumbUrl = UrlUtils.toAbsoluteUrl(thumbUrl);
        this.reserveText = reserve;
        this.settleType = settleType;

        // activity stays null when the context is not an Activity.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_goods_count_confirm);

        counterView = findViewById(R.id.counter);
        confirmButton = (Button) findViewById(R.id.confirmBtn);
        totalPriceView = (TextView) findViewById(R.id.totalPrice);
        closeButton = (Button) findViewById(R.id.close);
        logoView = (ImageView) findViewById(R.id.logo);
        reserveView = (TextView) findViewById(R.id.reserve);

        // Attached after the views are found and before the setup steps, which take their click
        // listeners from the presenter.
        presenter.attachView(this);

        setupCounter();
        setupViews();
        setupWindow();
    }

    private void setupWindow() {
        // This will full the width of the screen
        final Window dialogWindow = GoodsCountConfirmDialog.this.getWindow();
        dialogWindow.setWindowAnimations(R.style.CartPopupStyle);
        // Anchors the dialog to the bottom edge, centred horizontally; the width set below makes
        // it span the display.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        final WindowManager manager = dialogWindow.getWindowManager();
        final Display display = manager.getDefaultDisplay();
        lp.width = display.getWidth();
        dialogWindow.setAttributes(lp);
    }

    /**
     * Each time the dialog is created, the counter starts at "1"; later values arrive through
     * setGoodsCount.
     */
    private void setupCounter() {
        CounterViewSetter.of(counterView)
                .setIncreaseListener(presenter.getIncreaseClickListener())
                .setDecreaseListener(presenter.getDecreaseClickListener())
                .setCount("1")
                .bind();

        // settleType 0 labels the button as add-to-cart and 1 as buy; any other value keeps the
        // layout's own text.
        switch (settleType) {
            case 0:
                confirmButton.setText(R.string.goods_add_to_cart);
                break;
            case 1:
                confirmButton.setText(R.string.goods_buy);
                break;
        }
    }

    private void setupViews() {
        confirmButton.setOnClickListener(presenter.getConfirmClickListener());
        closeButton.setOnClickListener(presenter.getCancelClickListener());
        final NetworkImageManager networkImageManager = NetworkImageManager.getInstance();
        networkImageManager.displayImage(thumbUrl,logoView);

        // The reserve text given to the constructor is put into the cart_count_reserve_form string
        // with String.format.
        final String reserveForm = getActivity().getString(R.string.cart_count_reserve_form);
        reserveView.setText(String.format(reserveForm, reserveText));
    }

    @Override
    public Bundle onSaveInstanceState() {
        presenter.saveState(super.onSaveInstanceState());
        return super.onSaveInstanceState();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the dialog's own state first, then hands the same bundle to the presenter.
        super.onRestoreInstanceState(savedInstanceState);
        presenter.restoreState(savedInstanceState);
    }

    @Override
    public void setGoodsName(String reserve) {

    }

    @Override
    public void setGoodsTotalPrice(String price) {
        // Puts the price into the currency format string, then colours the whole result with the
        // highlight colour. For example, "12.50" becomes the filled format string in a single
        // coloured span.
        final String signedPrice = String.format(
                getContext().getString(R.string.cny_sign_format), price);

        final CharSequence charSequence =
                SpannableBuilder.of(getContext())
                .append(R.color.confirm_dialog_highlight_text, signedPrice)
                .build();

        totalPriceView.setText(charSequence);
    }

    @Override
    public void setGoodsCount(int count) {
        // Takes a fresh CounterViewSetter on the same view for each update instead of keeping one
        // setter.
        CounterViewSetter.of(counterView)
                .setCount(String.valueOf(count))
                .bind();
    }

    @Override
    public void setGoodsConfirmEnabled(boolean isEnable) {
        // The counter's enable state follows the same flag as the confirm button, so the two
        // switch together.
        CounterViewSetter.of(counterView)
                .setEnableState(isEnable ? CounterViewSetter.STATE_ENABLED : CounterViewSetter.STATE_DISABLED)
                .bind();

        confirmButton.setEnabled(isEnable);
    }

    @Override
    public void openSettle(String goodsId, String goodsNum) {
        // Skips navigation when no Activity was given or it is finishing, since startActivity is
        // called on that Activity.
        if (activity != null && !activity.isFinishing()) {
            final JsonArrayParamBuilder<GoodsJsonParam> goodsBuilder = new JsonArrayParamBuilder<>();
            // Wraps the single item, given by goodsId and goodsNum, in a list that travels under
            // the settle_goods_list extra.
            goodsBuilder.add(new GoodsJsonParam(goodsId, goodsNum));

            final Intent intent = new Intent(getActivity(), SettleActivity.class);
            intent.putExtra("settle_goods_list", goodsBuilder);
            activity.startActivity(intent);
        }
    }

    @Override
    public String getThumbUrl() {
        return thumbUrl;
    }

    @Override
    public Activity getActivity() {
        return this.activity;
    }

    @Override
    public void showTips(String tips) {
        // Shows the centred toast only while the host Activity is not finishing.
        if (!getActivity().isFinishing()) {
            CenterToast.create(getActivity(),tips, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void showTips(String tips, boolean isSuccess) {
        if (!getActivity().isFinishing()) {
            // isSuccess chooses between the success and failure icons for the centred toast.
            int iconResId;
            if (isSuccess)
                iconResId = R.mipmap.ic_toast_success;
            else
                iconResId = R.mipmap.ic_toast_fail;

            CenterToast.create(getActivity(), tips, iconResId, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void showProgressDialog(String msg) {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public boolean isConnectInternet() {
        return false;
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

}
