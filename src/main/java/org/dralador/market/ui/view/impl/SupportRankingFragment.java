/*
 * Shows a support ranking list in a tab with pull-to-refresh, an empty view and paging at the end
 * of the list, all driven by a SupportRankingPresenter. initContentView configures the list, the
 * empty view and the refresh layout, then creates and attaches the presenter, which fills the list
 * through setAdapter. User actions go to the presenter: pulling calls onRefresh, reaching the end
 * calls loadMoreRanking, and retry calls loadRanking. The presenter answers through stopRefreshing
 * to hide the indicator and through openUserPage to open a user's page.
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

import org.dralador.market.R;
import org.dralador.market.support.utils.FixedTabHostFragment;
import org.dralador.market.ui.presenter.ISupportRankingPresenter;
import org.dralador.market.ui.presenter.impl.SupportRankingPresenter;
import org.dralador.market.ui.view.ISupportRankingView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;
import org.dralador.market.ui.view.impl.widget.DividerDecoration;
import org.dralador.market.ui.view.impl.widget.InkDrawable;

public class SupportRankingFragment extends FixedTabHostFragment implements PullRefreshLayout.OnRefreshListener, ISupportRankingView {
    @BindView(R.id.rankingListSwipeRefresh) PullRefreshLayout rankingListSwipeRefresh;
    @BindView(R.id.rankingListView) CustomRecyclerView rankingListView;
    @BindView(R.id.emptyView) View emptyView;
    /**
     * Null until initContentView runs, yet the refresh, retry and scroll callbacks all dereference
     * it.
     */
    ISupportRankingPresenter presenter;

    /**
     * Same end-of-list check as the other list fragments, but reaching the end here calls
     * loadMoreRanking.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Acts only when scrolling comes to rest, so a single fling reaches the presenter at
            // most once.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCont = manager.getItemCount();
                // For example, with 30 rows the last visible position must be 29.
                // findLastVisibleItemPosition also counts a row that is only partly on screen.
                if (lastVisibleItem == totalItemCont - 1) {
                    if (scrolledDown) {
                        presenter.loadMoreRanking();
                    }
                }
            }
        }

        // Declared below the method that reads it. It holds the direction of the latest onScrolled
        // call, and a dy of 0 counts as not downward.
        boolean scrolledDown = false;
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                scrolledDown = true;
            } else {
                scrolledDown = false;
            }
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_support_ranking, null, false);
    }

    @Override
    public void initContentView(View view, Bundle savedInstanceState) {
        rankingListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rankingListView.setOnScrollListener(scrollListener);
        rankingListView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.common_divider_color), getResources().getDimensionPixelSize(R.dimen.common_line_size)));
        ((ImageView) emptyView.findViewById(R.id.emptyImg)).setImageResource(R.mipmap.empty_ranking);
        ((TextView) emptyView.findViewById(R.id.emptyText)).setText(R.string.empty_ranking);
        rankingListView.setEmptyView(emptyView);
        // This fragment is the refresh listener, so pulls arrive at onRefresh.
        rankingListSwipeRefresh.setOnRefreshListener(this);
        rankingListSwipeRefresh.setRefreshDrawable(new InkDrawable(getActivity(), rankingListSwipeRefresh));
        // The presenter is created after every view is set up, so anything it does in attachView
        // sees a ready list, empty view and refresh layout.
        presenter = new SupportRankingPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void retry() {
        // Retry runs a full loadRanking, unlike the pull gesture, which uses refreshRanking.
        presenter.loadRanking();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        rankingListView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Pulling down asks for refreshRanking.
        presenter.refreshRanking();
    }

    @Override
    public void stopRefreshing() {
        // This fragment only ever passes false; nothing here turns the indicator on.
        rankingListSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void openUserPage(String targetUid) {
        Intent intent = new Intent(getActivity(), ShowOffPersonalActivity.class);
        intent.putExtra("user_id", targetUid);
        startActivity(intent);
    }
}
