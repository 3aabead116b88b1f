/*
 * Shows the user's messages in a pull-to-refresh RecyclerView, with loading handled by an
 * IMessagePresenter that is attached at the end of onCreate. The activity forwards a pull to
 * refreshMessages, an idle stop on the last row after a downward drag to loadMoreMessages, retry
 * to reloadMessages, and activity results to handleActivityResult. The presenter drives the screen
 * back through the view interface: it can set the adapter, stop the refresh indicator, change the
 * title and open the detail, profile, rule or regulation screens. The view fields are used right
 * after setContentView and must be bound by then.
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
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IMessagePresenter;
import org.dralador.market.ui.presenter.impl.MessagePresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IMessageView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;
import org.dralador.market.ui.view.impl.widget.DividerDecoration;
import org.dralador.market.ui.view.impl.widget.InkDrawable;

public class MessageActivity extends BaseActivity implements View.OnClickListener, PullRefreshLayout.OnRefreshListener,IMessageView {

    @BindView(R.id.topBar)
    ViewGroup topBar;

    @BindView(R.id.messageListSwipeRefresh)
    PullRefreshLayout messageListSwipeRefresh;

    @BindView(R.id.messageListView)
    CustomRecyclerView messageListView;

    @BindView(R.id.scrollTopBtn)
    View scrollTopBtn;

    @BindView(R.id.emptyView)
    View emptyView;
    private IMessagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        initTitleBar();

        scrollTopBtn.setOnClickListener(this);

        messageListView.setLayoutManager(new LinearLayoutManager(this));
        // scrollListener is created with the activity object, so it is non-null here. It reaches
        // presenter only when scroll events arrive, after the presenter is assigned below.
        messageListView.setOnScrollListener(scrollListener);
        messageListView.addItemDecoration(new DividerDecoration(getActivity().getResources().getColor(R
                .color.common_divider_color), getActivity().getResources().getDimensionPixelSize(R.dimen.common_line_size)));

        ((ImageView)emptyView.findViewById(R.id.emptyImg)).setImageResource(R.mipmap.empty_message);
        ((TextView)emptyView.findViewById(R.id.emptyText)).setText(R.string.empty_message);
        messageListView.setEmptyView(emptyView);

        messageListSwipeRefresh.setOnRefreshListener(this);
        messageListSwipeRefresh.setRefreshDrawable(new InkDrawable(this, messageListSwipeRefresh));
        BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");

        presenter = new MessagePresenter();
        // attachView is the last step, so the list, empty view and refresh layout are all
        // configured before the presenter can call back.
        presenter.attachView(this);
    }

    @Override
    protected void retry() {
        // Retry goes through reloadMessages.
        presenter.reloadMessages();
    }

    private void initTitleBar() {

        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(this);

        TitleViewSetter.of(topBar)
                .setLeftView(leftView)
                .setText(getString(R.string.mine_message_title))
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color)
                .bind();
    }

    @Override
    public void setMessageTitle(String title) {
        // Only the text is passed to this setter; the back view and colors were applied once in
        // initTitleBar.
        TitleViewSetter.of(topBar).setText(title).bind();
    }

    // Loads more when scrolled down to the last item; shows the scroll-to-top button past item 20
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Overwritten on every onScrolled: true only for dy > 0. A last step with dy of 0 or less
        // leaves it false and blocks load-more at the next idle state.
        boolean scrolledDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCont = manager.getItemCount();

                // Example: 15 messages give a last index of 14. Coming to rest with row 14 visible
                // after a downward step calls loadMoreMessages once. An empty list also matches,
                // because -1 equals 0 - 1.
                if (lastVisibleItem == totalItemCont - 1) {
                    if (scrolledDown) {
                        presenter.loadMoreMessages();

                    }
                }

                // Zero-based: the button appears only when the last visible index is 21 or more.
                // Idle stops at index 20 or less hide it again.
                if (lastVisibleItem > 20) {
                    if (scrollTopBtn.getVisibility() != View.VISIBLE) {
                        scrollTopBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    scrollTopBtn.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                //down
                scrolledDown = true;
            } else {
                //up
                scrolledDown = false;
            }
        }
    };


    @Override
    public void onRefresh() {
        presenter.refreshMessages();
    }

    @Override
    public void onClick(View view) {
        // One listener serves both the back view from initTitleBar and scrollTopBtn; the view id
        // selects the action, and unknown ids do nothing.
        switch (view.getId()) {
            case R.id.topLeftView:
                finish();
                break;
            case R.id.scrollTopBtn:
                scrollTopBtn.setVisibility(View.GONE);
                // Hides the button, then jumps, not animates, to the first message.
                messageListView.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void setMessageAdapter(RecyclerView.Adapter adapter) {
        messageListView.setAdapter(adapter);
    }

    @Override
    public void stopRefreshing() {
        // The refresh started by a pull is never ended in onRefresh, so the indicator stays on
        // until this is called.
        messageListSwipeRefresh.setRefreshing(false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter after super has run. The only request started from
        // this activity is the detail screen below.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void openShowDetail(String showId) {
        Intent intent = new Intent(getActivity(), ShowOffDetailActivity.class);
        intent.putExtra("show_id", showId);
        // This is the only screen opened here with startActivityForResult, so its outcome alone
        // comes back through onActivityResult.
        startActivityForResult(intent, 14);
    }

    @Override
    public void openShowOffPersonal(String targetUid, boolean isMaster) {
        Intent intent = new Intent(getActivity(), ShowOffPersonalActivity.class);
        intent.putExtra("user_id", targetUid);
        intent.putExtra("is_master", isMaster);
        // Unlike MasterListActivity, the profile is opened without requesting a result, so nothing
        // from it reaches handleActivityResult here.
        startActivity(intent);
    }

    @Override
    public void openRule() {
        Intent intent = new Intent(getActivity(), AgreementActivity.class);
        intent.putExtra("agreement_file_name", "showoff.htm");
        // The title comes from a string resource, so it follows the app's localisation, while the
        // file name is fixed.
        intent.putExtra("agreement_title", getString(R.string.show_off_rule_title));
        startActivity(intent);
    }


    @Override
    public void openRegulation(){
        Intent intent = new Intent(getActivity(), IntegralBrowserActivity.class);
        intent.putExtra("html_url", "http://203.0.113.10/web_h5/regulation.html");
        startActivity(intent);
    }
}
