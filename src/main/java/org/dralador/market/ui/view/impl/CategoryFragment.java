/*
 * Shows a category tab with two vertical lists, a search box and an empty-state view, and leaves
 * filling them to a CategoryPresenter. The presenter is created and attached once the content view
 * exists. It can then set the list adapters and switch the empty and loading states through this
 * view's setters. Tapping the search box opens the search screen instead of taking input, and
 * tapping the empty view asks the presenter to load again. openGoodsList starts the goods list for
 * a chosen category id.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;

import org.dralador.market.R;
import org.dralador.market.support.utils.FixedTabHostFragment;
import org.dralador.market.ui.presenter.ICategoryPresenter;
import org.dralador.market.ui.presenter.impl.CategoryPresenter;
import org.dralador.market.ui.view.ICategoryView;
import org.dralador.market.ui.view.impl.widget.LoadingView;

public class CategoryFragment extends FixedTabHostFragment implements ICategoryView {

    @Bind(R.id.firstCategoryListView)
    RecyclerView firstCategoryListView;

    @Bind(R.id.secondCategoryListView)
    RecyclerView secondCategoryListView;

    @Bind(R.id.searchEditText)
    EditText searchEditText;

    @Bind(R.id.emptyLayout)
    LoadingView emptyLoadingView;

    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openSearch();
        }
    };

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        // Each list needs a layout manager, or RecyclerView cannot lay out the adapter set later.
        firstCategoryListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        secondCategoryListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchEditText.setOnClickListener(searchClickListener);
        // With focus turned off, a tap reaches the click listener and opens search instead of
        // raising the keyboard in this field.
        searchEditText.setFocusable(false);

        // The presenter lives only in this local variable and in the empty-view listener that
        // captures it. The fragment keeps no field for it.
        final ICategoryPresenter po = new CategoryPresenter();
        po.attachView(this);

        emptyLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                po.loadData();
            }
        });
    }

    @Override
    public void setFirstAdapter(RecyclerView.Adapter adapter) {
        firstCategoryListView.setAdapter(adapter);
    }

    @Override
    public void setSecondAdapter(RecyclerView.Adapter adapter) {
        secondCategoryListView.setAdapter(adapter);
    }

    @Override
    public void openGoodsList(String catId) {
        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
        // The category id travels under the "cat_id" extra key.
        intent.putExtra("cat_id", catId);
        getActivity().startActivity(intent);
    }

    @Override
    public void openSearch() {
        startActivity(new Intent(getActivity(), SearchTagActivity.class));
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        if (visible) {
            emptyLoadingView.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so the hidden view also gives up its space in the
            // layout.
            emptyLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        emptyLoadingView.setLoading(isLoading);
    }

    @Override
    public void scrollToTop() {
        // Only the second list is reset to its first item; the first list keeps its position.
        secondCategoryListView.scrollToPosition(0);
    }
}
