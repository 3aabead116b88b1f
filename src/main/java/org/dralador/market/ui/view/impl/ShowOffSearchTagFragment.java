/*
 * Tag tab of the show-off search, which lists tags in a recycler and opens a tag's detail screen
 * when asked. It follows the host activity's keyword: an empty keyword reloads the tag list and
 * anything else runs a search. This happens in onResume, where the fragment reads the keyword
 * itself, and whenever the activity forwards a change through OnKeyWordChangeListener. The
 * adapter, scroll listener and data all come from ShowOffSearchTagPresenter.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.ui.base.BaseFragment;
import org.dralador.market.ui.presenter.IShowOffSearchTagPresenter;
import org.dralador.market.ui.presenter.impl.ShowOffSearchTagPresenter;
import org.dralador.market.ui.view.IShowOffSearchTagView;
import org.dralador.market.ui.view.IShowOffSearchView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;
import org.dralador.market.ui.view.impl.widget.SpaceDecoration;

public class ShowOffSearchTagFragment extends BaseFragment implements IShowOffSearchTagView, ShowOffSearchActivity.OnKeyWordChangeListener {
    
    @BindView(R.id.tagContentRecycler)
    CustomRecyclerView recyclerView;
    @BindView(R.id.emptyView)
    View               emptyView;
    @BindView(R.id.emptyText)
    TextView           emptyText;
    private static final String            LOG_TAG = "ShowOffTagFragment";
    private              IShowOffSearchTagPresenter presenter;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_off_search_tag, container, false);
        // The presenter is created along with the view, so each time the view is recreated a new
        // presenter replaces the old one.
        presenter = new ShowOffSearchTagPresenter();
        presenter.attachView(this);
        return view;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkNetwork();
    }
    
    private void checkNetwork() {
        // Runs from onViewCreated, after the view fields are available. It sets the adapter, a
        // vertical layout, 1dp spacing converted to pixels, the presenter's scroll listener and
        // the empty view. A second call on the same view would add another decoration and scroll
        // listener.
        recyclerView.setAdapter(presenter.getTagAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceDecoration(DensityUtil.dip2px(getActivity(), 1.0F)));
        recyclerView.addOnScrollListener(presenter.getScrollListener());
        recyclerView.setEmptyView(emptyView);
        emptyText.setText(R.string.search_tag_empty_text);
    }

    @Override
    public void onKeyWordChanged(String key) {
        // TextUtils.isEmpty treats null and "" alike; the host trims the keyword, so "  " arrives
        // as "" and reloads the list.
        if (TextUtils.isEmpty(key)) {
            presenter.refreshTags();
        }else {
            presenter.search(key);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The host activity has to implement IShowOffSearchView or this cast fails; reading the
        // keyword here keeps results current when the page returns, for example from
        // TagInfoActivity.
        IShowOffSearchView activity = (IShowOffSearchView) getActivity();
        String key = activity.getKeyWord();
        onKeyWordChanged(key);
    }

    @Override
    public void openTagInfo(String tagName) {
        Intent intent = new Intent(getActivity(), TagInfoActivity.class)
                .putExtra("tagName",tagName);
        startActivity(intent);
    }
}
