/*
 * Result screen with a back control and two buttons, one to continue shopping and one to view the
 * order. Their click listeners come from PaySuccessPresenter, so the presenter is attached before
 * the title bar and buttons are set up. openMarket, openOrderDetail and goBack are the view
 * methods the presenter can call for navigation. goBack chooses its destination from the
 * paySuccessEntry extra of the intent that started this screen.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IPaySuccessPresenter;
import org.dralador.market.ui.presenter.impl.PaySuccessPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IPaySuccessView;

public class PaySuccessActivity extends BaseActivity implements IPaySuccessView {


    @BindView(R.id.titleView)
    ViewGroup titleView;
    @BindView(R.id.moveToHomeBtn)
    View moveToHomeBtn;
    @BindView(R.id.moveToOrderDetailBtn)
    View moveToOrderDetailBtn;

    IPaySuccessPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // This must run before setupTitleBar and bindClickListeners, because both ask the
        // presenter for listeners and would otherwise hit a null presenter.
        presenter = new PaySuccessPresenter();
        presenter.attachView(this);
        setupTitleBar();
        bindClickListeners();
    }

    private void setupTitleBar() {
        View backView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        backView.setOnClickListener(presenter.getBackClickListener());
        TitleViewSetter.of(titleView)
                .setText(getString(R.string.pay_success_tittle))
                .setBackgroundResId(R.color.goods_list_bg_color)
                .setTextColor(R.color.goods_list_title_text_color)
                .setLeftView(backView)
                .bind();
    }

    private void bindClickListeners() {
        moveToHomeBtn.setOnClickListener(presenter.getContinueShoppingListener());
        moveToOrderDetailBtn.setOnClickListener(presenter.getViewOrderListener());
    }

    @Override
    public void openMarket() {
       Intent it = new Intent(getActivity(), MainActivity.class);
        // show_tab tells MainActivity which tab to open, here the market tab.
        it.putExtra("show_tab", "market");
        this.startActivity(it);
    }

    @Override
    public void openOrderDetail(String orderSN) {
        // An empty or null order number leaves the screen as it is instead of opening the detail
        // screen.
        if (!TextUtils.isEmpty(orderSN)) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("order_id", orderSN);
            startActivity(intent);
        }
    }

    @Override
    public void goBack() {
        Intent intent = getIntent();
        if (!intent.hasExtra("paySuccessEntry")) {
            finish();
        }
        // When the extra is absent, getIntExtra returns -1, which lands in the default branch.
        int entry = intent.getIntExtra("paySuccessEntry", -1);
        switch (entry) {
            // Entry 0 opens MainActivity on its cart tab, and this branch does not finish the
            // activity.
            case 0:
                Intent it = new Intent(getActivity(), MainActivity.class);
                it.putExtra("show_tab", "cart");
                this.startActivity(it);
                break;
            case 1:
                Intent intent1 = new Intent(getActivity(), OrderListActivity.class);
                intent1.putExtra("orderType", 1);
                // Entry 1 reports RESULT_OK to the screen that started this one for a result, then
                // closes.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
