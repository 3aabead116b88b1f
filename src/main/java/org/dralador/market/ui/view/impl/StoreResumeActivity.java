/*
 * Shows a store's resume page: a title bar with a back button above a single-column list whose
 * adapter comes from StoreResumePresenter. The presenter is attached in onCreate but fetches
 * content in onResume. Data therefore loads on first show and again each time the screen comes
 * back to the front. retry uses a separate reload call.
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

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IStoreResumePresenter;
import org.dralador.market.ui.presenter.impl.StoreResumePresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IStoreResumeView;

public class StoreResumeActivity extends BaseActivity implements IStoreResumeView {

    @BindView(R.id.title)
    ViewGroup titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recycleView;

    private IStoreResumePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_resume);
        // Created and attached before the init methods, which take the back listener and the
        // adapter from it.
        presenter = new StoreResumePresenter();
        presenter.attachView(this);
        initTitleBar();
        initRecyclerView();
    }

    @Override
    protected void retry() {
        presenter.reloadResume();
    }

    private void initTitleBar() {
        // Inflated without a parent and passed to TitleViewSetter as the left view. The title text
        // comes from a string resource.
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(presenter.getBackClickListener());
        TitleViewSetter.of(titleView)
                .setLeftView(leftView)
                .setBackgroundResId(R.color.news_card_bg)
                .setText(getString(R.string.store_resume))
                .setTextColor(R.color.common_top_title_text_color)
                .bind();
    }

    private void initRecyclerView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(presenter.getResumeAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first start and again whenever the activity returns to the
        // foreground, such as after coming back from login.
        presenter.loadResume();
    }

    @Override
    public void openLogin() {
        // Uses request code 0. After returning from login, the data is refreshed through onResume.
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
    }

    @Override
    public void finishPage() {
        finish();
    }
}
