/*
 * Shows the master list in a pull-to-refresh RecyclerView and leaves all data work to an
 * IMasterListPresenter created in onCreate. User events go to the presenter: a pull calls
 * refreshMasters, an idle stop on the last row after a downward drag calls loadMoreMasters, retry
 * calls reloadMasters, and activity results go to handleActivityResult. Through the view
 * interface, the presenter can install the adapter, end the refresh indicator and open a profile
 * screen. The bound view fields are read in onCreate right after setContentView, so they must be
 * filled by then.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanveza.pulltorefresh.PullRefreshLayout;
import cn.beecloud.BCPay;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IMasterListPresenter;
import org.dralador.market.ui.presenter.impl.MasterListPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IMasterListView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;
import org.dralador.market.ui.view.impl.widget.DividerDecoration;
import org.dralador.market.ui.view.impl.widget.InkDrawable;

public class MasterListActivity extends BaseActivity implements View.OnClickListener, PullRefreshLayout.OnRefreshListener, IMasterListView {

    @BindView(R.id.topBar)
    ViewGroup topBar;

    @BindView(R.id.masterListSwipeRefresh)
    PullRefreshLayout masterListSwipeRefresh;

    @BindView(R.id.masterListView)
    CustomRecyclerView masterListView;

    @BindView(R.id.scrollTopBtn)
    View scrollTopBtn;

    @BindView(R.id.emptyView)
    View emptyView;

    private IMasterListPresenter presenter;

    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_list);

        initTitleBar();

        scrollTopBtn.setOnClickListener(this);

        masterListView.setLayoutManager(new LinearLayoutManager(this));
        // scrollListener is a field initializer, so it already exists when onCreate runs. Its
        // callbacks read presenter, which is assigned only at the end of this method.
        masterListView.setOnScrollListener(scrollListener);
        masterListView.addItemDecoration(new DividerDecoration(getActivity().getResources().getColor(R.color
                .common_divider_color), getActivity().getResources().getDimensionPixelSize(R.dimen
                .common_line_size)));

        ((TextView)emptyView.findViewById(R.id.emptyText)).setText(R.string.empty_master);
        masterListView.setEmptyView(emptyView);

        masterListSwipeRefresh.setOnRefreshListener(this);
        masterListSwipeRefresh.setRefreshDrawable(new InkDrawable(this, masterListSwipeRefresh));
        BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");

        // The presenter is created after every view is configured, and attachView is the last
        // step, so any call it makes back into the view during attach finds the list and refresh
        // layout ready.
        presenter = new MasterListPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void retry() {
        presenter.reloadMasters();
    }

    private void initTitleBar() {

        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(this);

        TitleViewSetter.of(topBar)
                .setLeftView(leftView)
                .setText(getString(R.string.master_list_title))
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color)
                .bind();
    }

    // Loads more when scrolled down to the last item; shows the scroll-to-top button past item 20
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Each onScrolled call overwrites this flag: dy > 0 sets true and anything else sets
        // false. The final movement before the list goes idle therefore decides whether load-more
        // may run.
        boolean scrolledDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCont = manager.getItemCount();

                // Example: with 30 items the last index is 29. If the list settles with row 29
                // visible and the last scroll step moved down, loadMoreMasters runs once for this
                // idle event. An empty list gives -1 on both sides (NO_POSITION and 0 - 1), so it
                // also passes this test.
                if (lastVisibleItem == totalItemCont - 1) {
                    if (scrolledDown) {

                        presenter.loadMoreMasters();

                    }
                }

                // Positions are zero-based, so the button shows once index 21 (the 22nd row) or
                // later is the last visible one. At 20 or below it is hidden on every idle event.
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
        presenter.refreshMasters();
    }

    @Override
    public void onClick(View view) {
        // Clicks from the title bar's back view and from scrollTopBtn both arrive here and are
        // told apart by id; other ids fall through and are ignored.
        switch (view.getId()) {
            case R.id.topLeftView:
                finish();
                break;
            case R.id.scrollTopBtn:
                scrollTopBtn.setVisibility(View.GONE);
                // scrollToPosition jumps straight to the first row without animating, and the
                // button is hidden before the jump.
                masterListView.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void setMasterListAdapter(RecyclerView.Adapter adapter) {
        masterListView.setAdapter(adapter);
    }

    @Override
    public void stopRefreshing() {
        // onRefresh never clears the indicator itself, so the spinner started by the pull stays
        // visible until this is called.
        masterListSwipeRefresh.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then every result reaches the presenter, including the one from the
        // profile screen started below.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void openShowOffPersonal(String targetUid, boolean isMaster) {
        Intent intent = new Intent(getActivity(), ShowOffPersonalActivity.class);
        intent.putExtra("user_id", targetUid);
        intent.putExtra("is_master", isMaster);
        // Started for a result, so whatever the profile screen returns reaches the presenter
        // through onActivityResult above.
        startActivityForResult(intent, 21);
    }
}
