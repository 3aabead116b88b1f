/*
 * Shows a pull-to-refresh list whose adapter, scroll listener, refresh listener and button click
 * listener all come from a NewsCatSubPresenter created in onViewCreated. The presenter drives the
 * screen back through the INewsCatSubView methods. It toggles the refresh spinner, asks for the
 * scroll-to-top button to be rechecked, and opens an article, goods list, goods, store or user
 * screen with the id it passes. The presenter must exist before initRecyclerView and
 * initRefreshView run, since both read listeners from it.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.ui.base.BaseFragment;
import org.dralador.market.ui.presenter.INewsCatSubPresenter;
import org.dralador.market.ui.presenter.impl.NewsCatSubPresenter;
import org.dralador.market.ui.view.INewsCatSubView;
import org.dralador.market.ui.view.impl.widget.InkDrawable;
import org.dralador.market.ui.view.impl.widget.SpaceDecoration2;

public class NewsCatSubFragment extends BaseFragment implements INewsCatSubView {
    private static final String TAG = "NewsCatSubFragment";

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.refreshView) PullRefreshLayout refreshView;
    @BindView(R.id.scrollTopBtn) View scrollTopBtn;

    private SpaceDecoration2 decoration;

    private INewsCatSubPresenter presenter;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned again on later calls, so the same RecyclerView
        // instance survives view recreation.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news_cat_sub, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new NewsCatSubPresenter();
        presenter.attachView(this);
        // The presenter receives the bundle before the list is wired; on a first start the bundle
        // is null.
        presenter.saveState(savedInstanceState);
        initRecyclerView();
        initRefreshView();
        presenter.setBannerVisible(true);
    }

    @Override
    protected void retry() {
        // Retrying asks the presenter for more data through loadMore rather than a full refresh.
        presenter.loadMore();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // presenter is only assigned in onViewCreated, so a save that happens before then skips
        // the presenter.
        if(presenter != null) {
            presenter.restoreState(outState);
        }
    }

    private void initRecyclerView() {
        decoration = new SpaceDecoration2(DensityUtil.dip2px(getActivity(), 1.0F));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(presenter.getSubItemAdapter());
        recyclerView.addItemDecoration(decoration);
        recyclerView.setOnScrollListener(presenter.getScrollListener());
        // Taps on the scroll-to-top button go to the presenter's retry listener; this class sets
        // no scroll handler of its own.
        scrollTopBtn.setOnClickListener(presenter.getRetryClickListener());
    }

    private void initRefreshView() {
        refreshView.setRefreshDrawable(new InkDrawable(getActivity(), refreshView));
        refreshView.setOnRefreshListener(presenter.getRefreshListener());
    }

    @Override
    public void setNewsCatTitle(String id) {
        Intent intent = new Intent(getActivity(), ArticleActivity.class);
        intent.putExtra("topicSourceId", id);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Because rootView is reused, the next onViewCreated adds another decoration to the same
        // RecyclerView. Removing this one first keeps the spacing from adding up.
        recyclerView.removeItemDecoration(decoration);
        super.onDestroyView();
    }

    @Override
    public void setNewsCatRefreshing(boolean isRefreshing) {
        refreshView.setRefreshing(isRefreshing);
    }

    @Override
    public void setNewsCatUrl(String catId) {
        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
        intent.putExtra("cat_id", catId);
        // Unlike the other navigation methods, this one starts the screen through the host
        // activity instead of the fragment.
        getActivity().startActivity(intent);
    }

    @Override
    public void setNewsCatTag(String goodsId) {
        Intent intent = new Intent(getActivity(), GoodsActivity.class);
        intent.putExtra("goods_id", goodsId);
        startActivity(intent);
    }

    @Override
    public void checkNetwork() {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The button shows only when lm.t() returns more than 10: a value of 11 makes it visible,
        // and 10 hides it.
        setScrollTopVisible(lm.t() > 10);
    }

    @Override
    public void showNewsCatEmpty() {
        recyclerView.a(0);
    }

    @Override
    public void setNewsCatSubtitle(String storeId) {
        Intent intent = new Intent(getActivity(), StoreHomeActivity.class);
        intent.putExtra("store_id", storeId);
        startActivity(intent);
    }

    private void setScrollTopVisible(boolean isVisible) {
        if(isVisible) {
            scrollTopBtn.setVisibility(View.VISIBLE);
        } else {
            scrollTopBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNewsCatIcon(String userId) {
        Intent intent = new Intent(getActivity(), ShowOffPersonalActivity.class);
        intent.putExtra("user_id", userId);
        startActivity(intent);
    }
}
