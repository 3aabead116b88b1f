/*
 * Shows the market home screen: a pull-to-refresh list with a title bar that fades in as the list
 * scrolls. The list's adapter and its scroll, refresh, search and scroll-top listeners all come
 * from a MarketPresenter. initContentView creates and attaches the presenter before anything else,
 * because each init step asks it for a listener or the adapter, and then starts the home load. The
 * presenter drives the view back through the IMarketView calls. onScrollChanged recomputes the
 * title and search-bar alphas and the scroll-top button, setRefreshing mirrors the refresh state,
 * and the open methods start other activities, most with an id extra. The refresh drawable's pull
 * percent fades the title view out and back in.
 */
package org.dralador.market.ui.view.impl;

import android.animation.ValueAnimator;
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

import org.dralador.market.R;
import org.dralador.market.support.utils.DisplayUtil;
import org.dralador.market.support.utils.FixedTabHostFragment;
import org.dralador.market.ui.model.utils.RecyclerScrollDistance;
import org.dralador.market.ui.presenter.IMarketPresenter;
import org.dralador.market.ui.presenter.impl.MarketPresenter;
import org.dralador.market.ui.view.IMarketView;
import org.dralador.market.ui.view.impl.widget.InkDrawable;

public class MarketFragment extends FixedTabHostFragment implements IMarketView {
    private static final String TAG = "MarketFragment";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshView)
    PullRefreshLayout refreshLayout;

    @BindView(R.id.searchEdit)
    TextView searchEdit;

    @BindView(R.id.titleViewBg)
    View titleBgView;

    @BindView(R.id.titleView)
    View titleView;

    @BindView(R.id.scrollTopBtn)
    View scrollTopBtn;

    @BindView(R.id.searchBarBgView)
    View searchBarBgView;


    private IMarketPresenter presenter;

    private ValueAnimator titleAnimator;

    /**
     * Reacts only when the pull percent crosses zero. Leaving zero fades the title view out, and
     * returning to zero fades it back in. A move between two non-zero percents does nothing.
     */
    private InkDrawable.OnPercentChangeListener percentChangeListener = new InkDrawable.OnPercentChangeListener() {
        @Override
        public void onPercentChanged(float percent, float oldPercent) {
            if (percent == 0f && oldPercent != 0f) {
                showTitleView();
            } else if (percent != 0f && oldPercent == 0f) {
                hideTitleView();
            }
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_market, null, false);
    }

    @Override
    public void initContentView(View view, Bundle savedInstanceState) {
        // The presenter must exist and be attached before the init calls below. Each of them
        // fetches a listener or the adapter from it, and with the field still null they would
        // throw.
        presenter = new MarketPresenter();
        presenter.attachView(this);

        initTitleViews();

        initRecyclerView();

        initScrollTopButton();

        // The home load is started once the list already holds the presenter's adapter.
        presenter.loadHome();

        // The drawable reports pull progress to percentChangeListener, which is what hides and
        // shows the title view during a pull.
        final InkDrawable refreshDrawable = new InkDrawable(getActivity(), refreshLayout);
        refreshLayout.setRefreshDrawable(refreshDrawable);
        refreshDrawable.setOnPercentChangeListener(percentChangeListener);
        refreshLayout.setOnRefreshListener(presenter.getRefreshListener());
    }

    @Override
    protected void retry() {
        // A retry reloads the floors through the presenter rather than repeating loadHome.
        presenter.updateFloors();
    }

    private void initScrollTopButton() {
        scrollTopBtn.setOnClickListener(presenter.getScrollTopClickListener());
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(presenter.getMarketAdapter());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initTitleViews() {
        titleBgView.setAlpha(0f);
        // This starting state matches the zero-scroll branch of onScrollChanged: transparent title
        // background, search bar at 0.7, and a selected search field with the normal hint color.
        searchBarBgView.setAlpha(0.7f);
        searchEdit.setSelected(true);
        searchEdit.setHintTextColor(getResources().getColor(R.color.market_search_bar_text_hint_normal));
        recyclerView.setOnScrollListener(presenter.getScrollListener());
    }

    @Override
    public void bindSearchClick() {
        searchEdit.setOnClickListener(presenter.getSearchClickListener());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void openGoodsDetail(String goodsId) {
        Intent intent = new Intent(getActivity(), GoodsActivity.class);
        intent.putExtra("goods_id", goodsId);
        startActivity(intent);
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        refreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void openSearchTag() {
        startActivity(new Intent(getActivity(), SearchTagActivity.class));
    }

    @Override
    public void openGoodsList(String catId) {
        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
        intent.putExtra("cat_id", catId);
        getActivity().startActivity(intent);
    }

    @Override
    public void openArticle(String artId) {
        Intent intent = new Intent(getActivity(), ArticleActivity.class);
        intent.putExtra("topicSourceId", artId);
        startActivity(intent);
    }

    @Override
    public void onScrollChanged() {
        // The scroll distance is compared against point, a threshold derived from the screen
        // width. On a 1080-wide screen, point is 1080 / 1.9230769 ≈ 561.6.
        int distance = RecyclerScrollDistance.getScrollDistance(recyclerView);
        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        DisplayUtil.getScreenHeight(getContext());
        // scroll distance over which the title bar fades in
        float over = 1.9230769f;
        float point = screenWidth / over;
        // Past the threshold, the title background is held at 0.7 and the search field switches to
        // the scrolled hint color and the unselected state. searchBarBgView keeps whatever alpha
        // the last in-between scroll gave it.
        if (distance > point) {
            titleBgView.setAlpha(0.7f);
            searchEdit.setHintTextColor(getResources().getColor(R.color.market_search_bar_text_hint_scroll_over));
            searchEdit.setSelected(false);
        } else if(distance <= 0) {
            titleBgView.setAlpha(0);
            searchBarBgView.setAlpha(0.7f);
        } else {
            searchEdit.setHintTextColor(getResources().getColor(R.color.market_search_bar_text_hint_normal));
            // In between, both alphas scale linearly with distance / point, using float division.
            // At distance 280 of 561.6 the ratio is about 0.5, which gives a title alpha of 0.35
            // and a search-bar alpha of 0.7 + 0.15 = 0.85. So the search bar runs from 0.7 to 1.0
            // while the title goes from 0 to 0.7.
            float titlePercent = distance / point;
            float searchPercent = 0.3f * (distance / point);
            float titleAlpha = titlePercent * 0.7f;
            float searchAlpha = 0f + 0.7f + searchPercent;
            titleBgView.setAlpha(titleAlpha);
            searchBarBgView.setAlpha(searchAlpha);
            searchEdit.setSelected(true);
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        // The scroll-top button shows once the last visible row is position 2 or later. An empty
        // list reports -1 and keeps the button hidden.
        if (lastPosition > 1) {
            setScrollTopVisible(true);
        } else {
            setScrollTopVisible(false);
        }
    }

    @Override
    public void scrollToTop() {
        // Jumps straight to the first row with no smooth scroll.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void openStoreHome(String storeId) {
        Intent intent = new Intent(getActivity(), StoreHomeActivity.class);
        intent.putExtra("store_id", storeId);
        startActivity(intent);
    }

    @Override
    public void openStoreList() {
        Intent intent = new Intent(getActivity(), StoreListActivity.class);
        startActivity(intent);
    }

    private void setScrollTopVisible(boolean isVisible) {
        if (isVisible) {
            scrollTopBtn.setVisibility(View.VISIBLE);
        } else {
            scrollTopBtn.setVisibility(View.GONE);
        }
    }

    private void showTitleView() {
        // The animator is kept in the field so hideTitleView can end it if a fade-in is still
        // running. Each fade sets titleView's alpha directly from the animated value over 200 ms.
        titleAnimator = ValueAnimator.ofFloat(0f, 1f);
        titleAnimator.setDuration(200);
        titleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                titleView.setAlpha((Float) valueAnimator.getAnimatedValue());
            }
        });
        titleAnimator.start();
    }

    private void hideTitleView() {
        // Ending a running fade-in jumps titleView to its end alpha of 1 before the fade-out
        // begins from 1.
        if (titleAnimator != null && titleAnimator.isRunning()) {
            titleAnimator.end();
        }
        ValueAnimator titleAnimator = ValueAnimator.ofFloat(1f, 0f);
        titleAnimator.setDuration(200);
        titleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                titleView.setAlpha((Float) valueAnimator.getAnimatedValue());
            }
        });
        titleAnimator.start();
    }

    @Override
    public void openForum() {
        startActivity(new Intent(getActivity(), ForumActivity.class));
    }

    @Override
    public void openNews() {
        startActivity(new Intent(getActivity(), NewsActivity.class));
    }

    @Override
    public void openScoreCenter() {
        // The score center and the score shop both open in IntegralBrowserActivity and differ only
        // in the page passed under html_url.
        Intent intent = new Intent(getActivity(), IntegralBrowserActivity.class);
        intent.putExtra("html_url", "http://203.0.113.10/web_h5/scoreCenter.html");
        startActivity(intent);

    }

    @Override
    public void openScoreShop() {
        Intent intent = new Intent(getActivity(), IntegralBrowserActivity.class);
        intent.putExtra("html_url", "http://203.0.113.10/web_h5/scoreShop.html");
        startActivity(intent);

    }

    @Override
    public void openMasterList() {
        startActivity(new Intent(getActivity(), MasterListActivity.class));
    }

    @Override
    public void openShowOffPersonal(String userId) {
        Intent intent = new Intent(getActivity(), ShowOffPersonalActivity.class);
        intent.putExtra("user_id", userId);
        startActivity(intent);
    }

    @Override
    public void openLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void openCategory() {
        startActivity(new Intent(getActivity(), CategoryActivity.class));
    }

}
