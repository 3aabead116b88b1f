/*
 * Shows the user results of a search screen as a list, and reruns the query whenever the host
 * activity reports a new keyword or the fragment resumes. onCreateView inflates the layout and
 * attaches a new presenter. That presenter supplies the adapter and scroll listener that
 * onViewCreated puts on the list. Keyword changes are passed on to the presenter, and openUserPage
 * starts the personal page for a chosen user.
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
import org.dralador.market.ui.presenter.IShowOffSearchUserPresenter;
import org.dralador.market.ui.presenter.impl.ShowOffSearchUserPresenter;
import org.dralador.market.ui.view.IShowOffSearchUserView;
import org.dralador.market.ui.view.IShowOffSearchView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;
import org.dralador.market.ui.view.impl.widget.SpaceDecoration;

public class ShowOffSearchUserFragment extends BaseFragment implements IShowOffSearchUserView, ShowOffSearchActivity
        .OnKeyWordChangeListener {
    private static final String TAG = "ShowOffUserFragment";
    private IShowOffSearchUserPresenter presenter;
    @BindView(R.id.contentRecycler)
    CustomRecyclerView contentRecycler;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.emptyText)
    TextView emptyText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_off_search_user, container, false);
        // A new presenter is created with each view and attached before the view is returned, so
        // onViewCreated, which runs after this, can read its adapter and scroll listener.
        presenter = new ShowOffSearchUserPresenter();
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkNetwork();
    }

    private void checkNetwork() {
        contentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        contentRecycler.setAdapter(presenter.getUserAdapter());
        // One density-independent pixel of spacing between rows, converted to pixels for the
        // current screen.
        contentRecycler.addItemDecoration(new SpaceDecoration(DensityUtil.dip2px(getContext(), 1.0F)));
        contentRecycler.addOnScrollListener(presenter.getScrollListener());
        contentRecycler.setEmptyView(emptyView);
        emptyText.setText(R.string.search_user_empty_text);
    }

    @Override
    public void onKeyWordChanged(String key) {
        // TextUtils.isEmpty is true for both null and "", so a cleared or missing keyword goes to
        // refreshUsers instead of searchUsers.
        if (TextUtils.isEmpty(key)) {
            presenter.refreshUsers();
        } else {
            presenter.searchUsers(key);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity must implement IShowOffSearchView, or this cast throws. Each resume
        // re-applies the activity's current keyword, so the results match it again after returning
        // from another screen.
        IShowOffSearchView view = (IShowOffSearchView) getActivity();
        String key = view.getKeyWord();
        onKeyWordChanged(key);
    }

    @Override
    public void openUserPage(String userId) {
        // The clicked user's id goes under "user_id", the same key the tag detail screen uses to
        // start ShowOffPersonalActivity.
        Intent intent = new Intent(getActivity(), ShowOffPersonalActivity.class).putExtra("user_id", userId);
        startActivity(intent);
    }

}
