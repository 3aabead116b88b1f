/*
 * Shows a two-list category screen whose contents and behavior come from an ICategoryPresenter.
 * onCreate inflates the layout, gives both lists a vertical LinearLayoutManager, builds the title
 * bar, and only then creates and attaches the presenter. The ICategoryView methods let the
 * presenter set each list's adapter, open a goods list or search, and scroll the second list to
 * the top. The title bar's back and search views share this activity as their click listener.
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

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.ICategoryPresenter;
import org.dralador.market.ui.presenter.impl.CategoryPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.ICategoryView;

public class CategoryActivity extends BaseActivity implements View.OnClickListener, ICategoryView {

    ICategoryPresenter presenter;
    @BindView(R.id.topBar)
    ViewGroup topBar;
    @BindView(R.id.firstCategoryListView)
    RecyclerView firstCategoryListView;
    @BindView(R.id.secondCategoryListView)
    RecyclerView secondCategoryListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        firstCategoryListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        secondCategoryListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setUpTitleBar();
        // The presenter is attached last, so any adapter it passes back during attachView lands on
        // a list that already has its layout manager.
        presenter = new CategoryPresenter();
        presenter.attachView(this);
    }

    private void setUpTitleBar() {
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        // The inflated view is cast to ImageView, so the view_top_right_img layout must have an
        // ImageView as its root or the cast throws.
        ImageView rightView = (ImageView) LayoutInflater.from(this).inflate(R.layout.view_top_right_img, null, false);
        rightView.setImageResource(R.mipmap.ic_search);
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        TitleViewSetter.of(topBar).setLeftView(leftView)
                .setRightView(rightView)
                .setText(getString(R.string.category))
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color)
                .bind();
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; an id matching neither case is ignored.
        switch (v.getId()) {
            case R.id.topLeftView:
                finish();
                break;
            case R.id.topRightView:
                // The search icon on the right opens SearchTagActivity through
                // openSearch.
                openSearch();
                break;
        }
    }

    @Override
    protected void retry() {
        presenter.loadCategories();
    }

    @Override
    public void setCategoryAdapter(RecyclerView.Adapter adapter) {
        firstCategoryListView.setAdapter(adapter);
    }

    @Override
    public void setGoodsCategoryAdapter(RecyclerView.Adapter adapter) {
        secondCategoryListView.setAdapter(adapter);
    }

    @Override
    public void openGoodsList(String catId) {
        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
        intent.putExtra("cat_id", catId);
        getActivity().startActivity(intent);
    }

    @Override
    public void openSearch() {
        startActivity(new Intent(getActivity(), SearchTagActivity.class));
    }

    @Override
    public void scrollToTop() {
        // Only the second list is scrolled; position 0 is its first row, and the first list keeps
        // its position.
        secondCategoryListView.scrollToPosition(0);
    }
}
