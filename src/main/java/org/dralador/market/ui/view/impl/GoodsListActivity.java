/*
 * Shows a searchable, sortable, pull-to-refresh list of goods and forwards user actions to a
 * GoodsListPresenter. The presenter calls back through the IGoodsListView methods to set the
 * adapter, stop the refresh spinner, flip the price arrow or navigate. onCreate wires the
 * listeners and the list, then picks the presenter's mode from the launching intent: a non-empty
 * cat_id starts mode 0, otherwise a key extra starts mode 1, and with neither the activity
 * finishes. The scroll listener shares scrollTopBtn and the presenter with the click handler and
 * asks for the next page at the end of the list.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IGoodsListPresenter;
import org.dralador.market.ui.presenter.impl.GoodsListPresenter;
import org.dralador.market.ui.view.IGoodsListView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;
import org.dralador.market.ui.view.impl.widget.DividerDecoration;
import org.dralador.market.ui.view.impl.widget.InkDrawable;

public class GoodsListActivity extends BaseActivity implements View.OnClickListener, PullRefreshLayout.OnRefreshListener, IGoodsListView {

    @BindView(R.id.emptyView)
    View emptyView;

    @BindView(R.id.searchEditText)
    EditText searchEditText;

    @BindView(R.id.clearSearch)
    ImageView clearSearchBtn;

    @BindView(R.id.backBtn)
    ImageView backBtn;

    @BindView(R.id.newsButton)
    RadioButton newsButton;

    @BindView(R.id.priceButton)
    RadioButton priceButton;

    @BindView(R.id.salesButton)
    RadioButton salesButton;

    @BindView(R.id.popularityButton)
    RadioButton popularityButton;

    @BindView(R.id.goodsListSwipeRefresh)
    PullRefreshLayout goodsListSwipeRefresh;

    @BindView(R.id.goodsListView)
    CustomRecyclerView goodsListView;

    @BindView(R.id.scrollTopBtn)
    View scrollTopBtn;

    private IGoodsListPresenter presenter;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Records the direction of the most recent onScrolled call, so that onScrollStateChanged
        // does not load another page when the list settles at the bottom after an upward scroll.
        boolean scrolledDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCont = manager.getItemCount();

                // The next page loads only when the list comes to rest with its last item visible
                // after a downward scroll. For 30 items the last visible position must be 29 and
                // the latest dy positive.
                if (lastVisibleItem == (totalItemCont - 1) && scrolledDown) {
                    presenter.loadNextPage();
                }

                // Positions above 20 show the jump-to-top button: a last visible position of 21
                // shows it and 20 hides it. The visibility check avoids setting VISIBLE again when
                // the button is already shown.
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
                scrolledDown = true;
            } else {
                scrolledDown = false;
            }
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);

        // The view fields are read straight after setContentView, so they must be bound by then.
        scrollTopBtn.setOnClickListener(this);

        searchEditText.setOnClickListener(this);
        // Not focusable, so a tap does not start typing here but reaches onClick, which hands the
        // search to the presenter.
        searchEditText.setFocusable(false);

        goodsListView.setLayoutManager(new LinearLayoutManager((getActivity())));
        goodsListView.setOnScrollListener(scrollListener);
        goodsListView.addItemDecoration(new DividerDecoration(getActivity().getResources().getColor(R.color.common_divider_color), getActivity().getResources().getDimensionPixelSize(R.dimen.common_line_size)));
        ((TextView) (emptyView.findViewById(R.id.emptyText))).setText(R.string.empty_goods_list);
        goodsListView.setEmptyView(emptyView);

        goodsListSwipeRefresh.setOnRefreshListener(this);
        goodsListSwipeRefresh.setRefreshDrawable(new InkDrawable(getActivity(), goodsListSwipeRefresh));

        newsButton.setOnClickListener(this);
        priceButton.setOnClickListener(this);
        salesButton.setOnClickListener(this);
        popularityButton.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        clearSearchBtn.setOnClickListener(this);

        // The presenter is created after the views are wired and before initialize, so any
        // callbacks from initialize find the views ready.
        presenter = new GoodsListPresenter();

        // An empty cat_id falls through to the key check. An intent with cat_id "" and key "shoes"
        // opens mode 1, with the search box showing shoes. The key value is passed on as it is,
        // even when empty.
        if (getIntent().hasExtra("cat_id") && !TextUtils.isEmpty(getIntent().getStringExtra("cat_id"))) {
            String catId = getIntent().getStringExtra("cat_id");
            presenter.initialize(this, 0, catId);
        } else if (getIntent().hasExtra("key") )  {
            String key = getIntent().getStringExtra("key");
            searchEditText.setText(key);
            presenter.initialize(this, 1, key);
        } else {
            // With neither extra, no mode is chosen and the activity closes without initializing
            // the presenter.
            finish();
        }
    }

    @Override
    protected void retry() {
        presenter.retry();
    }

    @Override
    public void setPriceSortDescending(boolean isDesc) {
        // Returns early when the activity is gone or finishing, leaving the button as it was.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Drawable drawable;
        if (isDesc) {
            drawable = getActivity().getResources().getDrawable(R.drawable.selector_sort_arrow_down);
        } else {
            drawable = getActivity().getResources().getDrawable(R.drawable.selector_sort_arrow_up);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first. Without this the arrow would have empty bounds and not appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        priceButton.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void stopRefreshing() {
        goodsListSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed are ignored. The price button toggles the order rather than selecting a
        // fixed sort, and the presenter reports the new direction through setPriceSortDescending.
        switch (view.getId()) {
            case R.id.backBtn:
                presenter.onBackClick();
                break;
            case R.id.newsButton:
                presenter.sortByAddTime();
                break;
            case R.id.salesButton:
                presenter.sortByGoodsNumber();
                break;
            case R.id.popularityButton:
                presenter.sortByClickCount();
                break;
            case R.id.priceButton:
                presenter.toggleSortOrder();
                break;
            case R.id.scrollTopBtn:
                // Hides the button at once and jumps to the first item without animation.
                scrollTopBtn.setVisibility(View.GONE);
                goodsListView.scrollToPosition(0);
                break;
            // After clearing the text this falls through, so clearing the search also calls
            // onSearchClick.
            case R.id.clearSearch:
                searchEditText.setText("");
                // falls through
            case R.id.searchEditText:
                presenter.onSearchClick();
        }
    }


    @Override
    public void setGoodsListAdapter(RecyclerView.Adapter adapter) {
        goodsListView.setAdapter(adapter);
    }

    @Override
    public void finishPage() {
        getActivity().finish();
    }

    @Override
    public void openGoodsDetail(String goodsId) {
        Intent intent = new Intent(getActivity(), GoodsActivity.class);
        // The goods id travels to the detail page under the goods_id key.
        intent.putExtra("goods_id", goodsId);
        getActivity().startActivity(intent);
    }


    @Override
    public void openSearchTag() {
        startActivity(new Intent(this, SearchTagActivity.class));
    }
}
