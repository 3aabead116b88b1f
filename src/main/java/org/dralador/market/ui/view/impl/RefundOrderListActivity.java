/*
 * Shows the refund-order list by wiring a presenter to a pull-to-refresh recycler list, and turns
 * the presenter's requests into screen changes. onCreate sets the layout, creates the presenter
 * and attaches this view before the init methods run, because those methods take the adapter and
 * the scroll, refresh and back-click listeners from the presenter. The list is reloaded on every
 * resume, and retry asks the presenter for more items. The view callbacks toggle the refresh
 * spinner, open the shipping-info, return-process or request-refund screens with ids as extras, or
 * offer to call a store.
 */
package org.dralador.market.ui.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IRefundOrderListPresenter;
import org.dralador.market.ui.presenter.impl.RefundOrderListPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IRefundOrderListView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;
import org.dralador.market.ui.view.impl.widget.InkDrawable;
import org.dralador.market.ui.view.impl.widget.SpaceDecoration2;

public class RefundOrderListActivity extends BaseActivity implements IRefundOrderListView {

    @BindView(R.id.titleView)
    ViewGroup titleView;
    @BindView(R.id.recyclerView)
    CustomRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    PullRefreshLayout refreshView;
    @BindView(R.id.emptyView)
    View emptyView;

    private IRefundOrderListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_order_list);
        // Must happen before initTitleView, initRecyclerView and initRefreshView, which all call
        // presenter getters.
        presenter = new RefundOrderListPresenter();
        presenter.attachView(this);
        initTitleView();
        initRecyclerView();
        initRefreshView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first show and again whenever the user comes back from a screen
        // opened here, so the list is fetched fresh each time.
        presenter.reloadList();
    }

    private void initTitleView() {

        // Inflated with no parent and attachToRoot false; TitleViewSetter places it as the left
        // view of the title bar.
        View backView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        backView.setOnClickListener(presenter.getBackClickListener());

        TitleViewSetter.of(titleView)
                .setText(getString(R.string.refund_order_list))
                .setLeftView(backView)
                .setBackgroundResId(R.color.main_title_bg)
                .setTextColor(R.color.common_top_title_text_color)
                .bind();
    }

    private void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(presenter.getAdapter());

        // Spacing between items is 10 dp, converted to pixels for the current screen before
        // building the decoration.
        int interval = DensityUtil.dip2px(this, 10.0F);
        SpaceDecoration2 itemDecoration = new SpaceDecoration2(interval);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.addOnScrollListener(presenter.getScrollListener());

        ((TextView)emptyView.findViewById(R.id.emptyText)).setText(R.string.refund_no_data);
        ((ImageView)emptyView.findViewById(R.id.emptyImg)).setImageResource(R.mipmap.empty_order);
        // The empty view's text and image are filled in first, then it is handed to the list to
        // show when there are no refund orders.
        recyclerView.setEmptyView(emptyView);
    }

    /**
     * The retry hook of BaseActivity requests the next page through loadMore rather than reloading
     * from the start.
     */
    @Override
    protected void retry() {
        presenter.loadMore();
    }

    private void initRefreshView() {
        refreshView.setOnRefreshListener(presenter.getRefreshListener());
        // The ink drawable receives the refresh layout itself as well as the context.
        refreshView.setRefreshDrawable(new InkDrawable(this, refreshView));
    }

    @Override
    public void setRefundOrderRefreshing(boolean isRefreshing) {
        // Lets the presenter start or stop the pull-to-refresh spinner.
        refreshView.setRefreshing(isRefreshing);
    }

    @Override
    public void openFillShippingInfo(String backId) {
        Intent intent = new Intent(this, FillRefundShippingInfoActivity.class);
        // The refund id travels under the key "back_id"; openReturnProcess uses the same key.
        intent.putExtra("back_id", backId);
        startActivity(intent);
    }

    @Override
    public void openReturnProcess(String backId) {
        Intent intent = new Intent(this, ReturnProcessActivity.class);
        intent.putExtra("back_id", backId);
        startActivity(intent);
    }

    @Override
    public void callStore(final String telNo) {
        // The dialog title is the call prompt and its message is the store number; only the call
        // button's listener is supplied here.
        DialogUtils.showConfirmDialog(this, getString(R.string.take_call), telNo, R.string.dialog_btn_call, R.string.dialog_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_CALL dials directly and needs the CALL_PHONE permission; without it
                // startActivity throws a SecurityException and the dialer opens instead.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telNo));
                try {
                    startActivity(intent);
                } catch (SecurityException e) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNo)));
                }
                // Dismissed after either the direct call or the dialer fallback has been started.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void openRequestRefund(String orderId, String goodsId) {
        Intent intent = new Intent(this, RequestRefundActivity.class);
        // Both the order id and the goods id are passed so the refund request can name a single
        // item of an order.
        intent.putExtra("order_id", orderId);
        intent.putExtra("goods_id", goodsId);
        startActivity(intent);
    }
}
