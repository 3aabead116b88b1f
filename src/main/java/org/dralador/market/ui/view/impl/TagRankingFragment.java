/*
 * Presents a tag ranking list inside a tab, backed by a TagRankingPresenter, with pull-to-refresh,
 * an empty placeholder and loading of further pages at the bottom. The setup in initContentView
 * finishes before the presenter is built and attached, because the presenter then delivers its
 * adapter through setAdapter. Pulling down, retrying and reaching the end each call a different
 * presenter method. The presenter answers with stopRefreshing or openUserPage.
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
import org.dralador.market.ui.presenter.ITagRankingPresenter;
import org.dralador.market.ui.presenter.impl.TagRankingPresenter;
import org.dralador.market.ui.view.ITagRankingView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;
import org.dralador.market.ui.view.impl.widget.DividerDecoration;
import org.dralador.market.ui.view.impl.widget.InkDrawable;

public class TagRankingFragment extends FixedTabHostFragment implements PullRefreshLayout.OnRefreshListener, ITagRankingView {
    /**
     * Stays null until initContentView assigns it, and every callback below depends on that
     * assignment.
     */
    ITagRankingPresenter presenter;
    @BindView(R.id.rankingListSwipeRefresh) PullRefreshLayout rankingListSwipeRefresh;
    @BindView(R.id.rankingListView) CustomRecyclerView rankingListView;
    @BindView(R.id.emptyView) View emptyView;

    /**
     * Casts to LinearLayoutManager. Reaching the end after a downward drag calls loadMoreRanking.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Runs only once motion stops, so one fling produces at most one request.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCont = manager.getItemCount();
                // For example, 25 rows need a last visible position of 24, and a row only partly
                // on screen still counts as visible.
                if (lastVisibleItem == totalItemCont - 1) {
                    if (scrolledDown) {
                        presenter.loadMoreRanking();
                    }
                }
            }
        }

        // Updated on every onScrolled call, so only the final movement before stopping decides; a
        // dy of 0 resets it to false.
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
        return inflater.inflate(R.layout.fragment_tag_ranking, null, false);
    }

    @Override
    public void initContentView(View view, Bundle savedInstanceState) {
        rankingListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rankingListView.setOnScrollListener(scrollListener);
        rankingListView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.common_divider_color), getResources().getDimensionPixelSize(R.dimen.common_line_size)));
        ((ImageView) emptyView.findViewById(R.id.emptyImg)).setImageResource(R.mipmap.empty_ranking);
        ((TextView) emptyView.findViewById(R.id.emptyText)).setText(R.string.empty_ranking);
        rankingListView.setEmptyView(emptyView);
        // The fragment itself receives pulls through onRefresh.
        rankingListSwipeRefresh.setOnRefreshListener(this);
        rankingListSwipeRefresh.setRefreshDrawable(new InkDrawable(getActivity(), rankingListSwipeRefresh));
        // Built last, so any setAdapter call during attachView reaches a list that already has its
        // layout manager, divider and empty view.
        presenter = new TagRankingPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void retry() {
        // Retry asks for loadRanking, while a pull asks for refreshRanking.
        presenter.loadRanking();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        rankingListView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Pulling down calls refreshRanking.
        presenter.refreshRanking();
    }

    @Override
    public void stopRefreshing() {
        rankingListSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void openUserPage(String targetUid) {
        Intent intent = new Intent(getActivity(), ShowOffPersonalActivity.class);
        intent.putExtra("user_id", targetUid);
        startActivity(intent);
    }
}
