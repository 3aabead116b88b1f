/*
 * Shows a list of supplier follows inside a tab, with a placeholder view when the list is empty,
 * and asks a SupplierFollowListPresenter for more rows when the bottom is reached. initContentView
 * configures the list, then creates and attaches the presenter. The presenter supplies the adapter
 * through setAdapter and navigates through startStoreHome and openGoodsDetail. Opening a store
 * sets needsRefresh, and the next onResume asks the presenter to refresh once.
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

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.FixedTabHostFragment;
import org.dralador.market.ui.presenter.ISupplierFollowListPresenter;
import org.dralador.market.ui.presenter.impl.SupplierFollowListPresenter;
import org.dralador.market.ui.view.ISupplierFollowListView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;
import org.dralador.market.ui.view.impl.widget.SpaceDecoration;

public class SupplierCollectFragment extends FixedTabHostFragment implements ISupplierFollowListView {
    @BindView(R.id.followListView) CustomRecyclerView followListView;
    @BindView(R.id.emptyView) View emptyView;

    /**
     * True only between startStoreHome and the next onResume, and it is the only path by which
     * onResume reaches the presenter.
     */
    boolean needsRefresh = false;

    private ISupplierFollowListPresenter presenter;

    /**
     * Calls loadMoreFollows when scrolling settles on the last item and the latest move was downward.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        boolean scrolledDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Checked only when scrolling comes to rest, so one fling yields at most one load
            // request.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCont = manager.getItemCount();
                // With 15 items the last visible position must be 14. An empty list also passes,
                // since both sides are -1, so scrolledDown is the only remaining condition.
                if (lastVisibleItem == totalItemCont - 1) {
                    if (scrolledDown) {
                        presenter.loadMoreFollows();
                    }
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
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_supplier_collect, null, false);
    }

    @Override
    public void initContentView(View view, Bundle savedInstanceState) {
        ((TextView) emptyView.findViewById(R.id.emptyText)).setText(R.string.empty_supplier_follow_list);
        followListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        followListView.setOnScrollListener(scrollListener);
        followListView.addItemDecoration(new SpaceDecoration(DensityUtil.dip2px(getActivity(), 10.0F)));
        followListView.setEmptyView(emptyView);
        // The presenter is created after the list is fully configured. Any adapter it passes to
        // setAdapter while attaching therefore goes onto a list that already has its layout
        // manager and empty view.
        presenter = new SupplierFollowListPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void retry() {
        presenter.reloadFollows();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        followListView.setAdapter(adapter);
    }

    @Override
    public void startStoreHome(Intent intent) {
        // Only the target class is filled in here, so any extras the presenter put on the intent
        // are kept.
        intent.setClass(getActivity(), StoreHomeActivity.class);
        startActivity(intent);
        needsRefresh = true;
    }

    @Override
    public void openGoodsDetail(String goodsId) {
        Intent intent = new Intent(getActivity(), GoodsActivity.class);
        intent.putExtra("goods_id", goodsId);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the call, so several resumes after one store visit trigger a
        // single refresh.
        if (needsRefresh) {
            presenter.refreshFollows();
            needsRefresh = false;
        }
    }
}
