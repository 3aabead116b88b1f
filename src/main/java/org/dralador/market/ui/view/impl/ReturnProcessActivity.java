/*
 * Shows an order's refund progress as a pull-to-refresh list. onCreate attaches a new presenter,
 * then feeds its back listener, list adapter and refresh listener into the views. Each resume asks
 * the presenter to load the process again. The presenter reports loading state through
 * setReturnProcessRefreshing and closes the screen with finishPage.
 */
package org.dralador.market.ui.view.impl;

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
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IReturnProcessPresenter;
import org.dralador.market.ui.presenter.impl.ReturnProcessPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IReturnProcessView;
import org.dralador.market.ui.view.impl.widget.InkDrawable;
import org.dralador.market.ui.view.impl.widget.SpaceDecoration;

public class ReturnProcessActivity extends BaseActivity implements IReturnProcessView {


    private IReturnProcessPresenter presenter;


    @BindView(R.id.refreshView)
    PullRefreshLayout refreshView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.titleView)
    ViewGroup titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_process);

        // The presenter is created first because initTitleBar and initList both read listeners and
        // the adapter from it.
        presenter = new ReturnProcessPresenter();
        presenter.attachView(this);

        initTitleBar();
        initList();
    }

    private void initTitleBar() {
        View backView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        backView.setOnClickListener(presenter.getBackClickListener());

        TitleViewSetter.of(titleView)
                .setText(getString(R.string.refund_process))
                .setLeftView(backView)
                .setBackgroundResId(R.color.main_title_bg)
                .setTextColor(R.color.common_top_title_text_color)
                .bind();
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(presenter.getProcessAdapter());
        // The gap is 10dp converted to pixels for the device's density, so it scales with the
        // screen; at density 2.0 it is about 20 pixels.
        recyclerView.addItemDecoration(new SpaceDecoration(DensityUtil.dip2px(this, 10.0F)));
        refreshView.setOnRefreshListener(presenter.getRefreshListener());
        // The ink drawable receives refreshView itself, the layout it is drawn in.
        refreshView.setRefreshDrawable(new InkDrawable(this, refreshView));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume refreshes the list whenever the screen returns to the
        // foreground, not just on first open.
        presenter.loadProcess();
    }


    @Override
    public void setReturnProcessRefreshing(boolean isRefreshing) {
        // The presenter can both show and hide the indicator here, so a load it starts can also
        // clear the pull spinner when it ends.
        refreshView.setRefreshing(isRefreshing);
    }

    @Override
    public void finishPage() {
        finish();
    }
}
