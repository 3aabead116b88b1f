/*
 * Shows the user's orders in a pull-to-refresh list backed by OrderListPresenter. onCreate wires
 * the views and listeners, then attaches the activity as the presenter's view. The presenter can
 * then supply the adapter and title, stop the refresh spinner and ask for an order's detail
 * screen. User actions go the other way: a pull-down calls refreshOrders, retry calls
 * reloadOrders, and stopping at the end of the list calls loadMoreOrders. Results from the detail
 * screen are passed on to handleResult.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanveza.pulltorefresh.PullRefreshLayout;
import cn.beecloud.BCPay;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IOrderListPresenter;
import org.dralador.market.ui.presenter.impl.OrderListPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IOrderListView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;
import org.dralador.market.ui.view.impl.widget.InkDrawable;
import org.dralador.market.ui.view.impl.widget.SpaceDecoration;

public class OrderListActivity extends BaseActivity implements
        View.OnClickListener, PullRefreshLayout.OnRefreshListener, IOrderListView {


    @BindView(R.id.topBar)
    ViewGroup topBar;
    @BindView(R.id.orderListSwipeRefresh)
    PullRefreshLayout orderListSwipeRefresh;
    @BindView(R.id.orderListView)
    CustomRecyclerView orderListView;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.scrollTopBtn)
    View scrollTopBtn;

    private IOrderListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        setupTitleBar();
        // The back view and scrollTopBtn share this activity as click listener, and onClick tells
        // them apart by view id.
        scrollTopBtn.setOnClickListener(this);

        orderListView.setLayoutManager(new LinearLayoutManager(this));
        orderListView.setOnScrollListener(scrollListener);
        // The 10 dp spacing between list items is converted to pixels for the current screen
        // density.
        orderListView.addItemDecoration(new SpaceDecoration(DensityUtil.dip2px(this, 10.0F)));
        ((TextView) emptyView.findViewById(R.id.emptyText)).setText(R.string.empty_order);
        ((ImageView) emptyView.findViewById(R.id.emptyImg)).setImageResource(R.mipmap.empty_order);
        // The placeholder's text and image are set before it is handed to the list.
        orderListView.setEmptyView(emptyView);
        orderListSwipeRefresh.setOnRefreshListener(this);
        orderListSwipeRefresh.setRefreshDrawable(new InkDrawable(this, orderListSwipeRefresh));

        BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");

        // The presenter is created and attached last, so any callback it makes during attachView
        // finds the views and listeners already set up.
        presenter = new OrderListPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void retry() {
        // This overrides BaseActivity's retry hook by asking the presenter to load the orders
        // again.
        presenter.reloadOrders();
    }

    private void setupTitleBar() {
        // The back view is inflated with no parent, so its root layout params are not applied
        // until TitleViewSetter places it in topBar.
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(this);
        TitleViewSetter.of(topBar)
                .setLeftView(leftView)
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color)
                .bind();
    }

    @Override
    public void setOrderListTitle(String actionStr) {
        TitleViewSetter.of(topBar)
                .setText(actionStr)
                .bind();
    }


    @Override
    public void onRefresh() {
        presenter.refreshOrders();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            // This is the back view's id, and tapping it closes the screen.
            case R.id.topLeftView:
                finish();
                break;
            case R.id.scrollTopBtn:
                // The button is hidden before jumping, and scrollToPosition moves to the first
                // item at once without animating.
                scrollTopBtn.setVisibility(View.GONE);
                orderListView.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void setOrderAdapter(RecyclerView.Adapter adapter) {
        orderListView.setAdapter(adapter);
    }

    @Override
    public void stopRefreshing() {
        orderListSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void openOrderDetail(String id) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("order_id", id);
        // The detail screen is started with request code 9, and onActivityResult passes that code
        // on to the presenter.
        startActivityForResult(intent, 9);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Any progress the presenter shows is dismissed whenever the activity stops.
        presenter.dismissProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, and the presenter decides what to
        // do with it.
        presenter.handleResult(requestCode, resultCode, data);
    }

    // Loads more when the list stops at its last item after scrolling down,
    // and shows the back-to-top button once past the 20th item.
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // This flag holds the direction of the latest onScrolled call. It lets load-more ignore
        // stops at the last item that were reached by scrolling up.
        boolean scrolledDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // For example, with 25 items, load-more fires when the last visible position
                    // is 24 and the last vertical delta was positive.
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    int totalItemCont = manager.getItemCount();
                    if (lastVisibleItem == totalItemCont - 1 && scrolledDown) {
                        presenter.loadMoreOrders();
                    }

                    // Positions are zero-based, so the button appears once position 21 (the 22nd
                    // item) or later is the last visible one.
                    if (lastVisibleItem > 20) {
                        if (scrollTopBtn.getVisibility() != View.VISIBLE) {
                            scrollTopBtn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any stop with the last visible position at 20 or lower hides the button.
                        scrollTopBtn.setVisibility(View.GONE);
                    }
                    break;
            }
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A dy of zero, as in a purely horizontal scroll, also clears the flag.
            if (dy > 0) scrolledDown = true;
            else scrolledDown = false;
        }
    };

}
