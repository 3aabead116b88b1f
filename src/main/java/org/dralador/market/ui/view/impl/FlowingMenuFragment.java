/*
 * Renders the side drawer menu: the user's avatar, name and subtitle, a list of hot tags, three
 * feed choices and a score-task entry. onCreateView attaches a new presenter before inflating.
 * onViewCreated then wires the list adapter and the listeners the presenter supplies, and
 * refreshMenu asks it to reload the menu. Selections are forwarded to the host activity, whose
 * casts require it to implement IFlowingInterface and IMainView, and after any feed choice the
 * drawer is closed.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseMenuFragment;
import org.dralador.market.ui.presenter.IFlowingMenuPresenter;
import org.dralador.market.ui.presenter.impl.FlowingMenuPresenter;
import org.dralador.market.ui.view.IFlowingMenuView;
import org.dralador.market.ui.view.IMainView;

public class FlowingMenuFragment extends BaseMenuFragment implements View.OnClickListener, IFlowingMenuView {

    private static final String TAG = "FlowingMenuFragment";

    @BindView(R.id.icon)
    SimpleDraweeView avatar;
    @BindView(R.id.name)
    TextView         nameView;
    @BindView(R.id.playedTimes)
    TextView         playedTimes;
    @BindView(R.id.hotTagsList)
    RecyclerView     recyclerView;

    @BindView(R.id.titleMenuBtn)
    View titleMenuBtn;
    @BindView(R.id.recommend)
    View recommendView;
    @BindView(R.id.followed)
    View followedView;
    @BindView(R.id.latest)
    View latestView;

    @BindView(R.id.integralTaskBtn)
    View integralTaskBtn;

    @BindView(R.id.userInfoContainer)
    View userInfoContainer;

    private IFlowingMenuPresenter presenter;


    @Override @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter has to exist before onViewCreated, whose setup steps take the adapter and
        // click listeners from it.
        presenter = new FlowingMenuPresenter();
        presenter.attachView(this);
        View view = inflater.inflate(R.layout.fragment_flowing_menu, container, false);
        // A clickable root consumes touches, so taps on empty menu areas do not reach the views
        // behind the drawer.
        view.setClickable(true);
        return wrapContentView(view);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        setupHeaderListeners();
        setupClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs the base refresh first, then has the presenter reload the menu contents.
     */
    @Override
    public void refreshMenu() {
        super.refreshMenu();
        presenter.loadMenu();
    }

    private void setupClickListeners() {
        // The three feed choices share this fragment's onClick, which tells them apart by view id.
        recommendView.setOnClickListener(this);
        followedView.setOnClickListener(this);
        latestView.setOnClickListener(this);
        integralTaskBtn.setOnClickListener(presenter.getIntegralTaskClickListener());
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(presenter.getMenuAdapter());
    }

    private void setupHeaderListeners() {
        titleMenuBtn.setOnClickListener(presenter.getCloseClickListener());
        userInfoContainer.setOnClickListener(presenter.getUserClickListener());
    }

    @Override
    public void setMenuAvatar(String picUrl) {
        Uri uri = Uri.parse(picUrl);
        avatar.setImageURI(uri);
    }

    @Override
    public void setMenuSubtitle(String itemText) {
        playedTimes.setText(itemText);
    }

    @Override
    public void setMenuUserName(String userName) {
        nameView.setText(userName);
    }

    @Override
    public void openLogin() {
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
    }

    @Override
    public void openShowOffPersonal(String userId) {
        Intent intent = new Intent(getActivity(), ShowOffPersonalActivity.class);
        intent.putExtra("user_id", userId);
        startActivity(intent);
    }

    @Override
    public void selectMenuTag(String keyword) {
        // Throws ClassCastException if the host activity does not implement IFlowingInterface.
        IFlowingInterface iFlowingInterface = (IFlowingInterface) getActivity();
        iFlowingInterface.onTagSelected(keyword);
    }

    @Override
    public void openDrawer() {
        // Needs the host to implement IMainView, since the drawer itself belongs to that activity.
        IMainView iMainView = (IMainView) getActivity();
        iMainView.openMainDrawer();
    }

    @Override
    public void hideMenu() {
        IMainView iMainView = (IMainView) getActivity();
        iMainView.closeMainDrawer();
    }

    /**
     * Even a click on an id not listed below falls through to hideMenu, so every click handled
     * here closes the drawer.
     */
    @Override
    public void onClick(View v) {
        IFlowingInterface iFlowingInterface = (IFlowingInterface) getActivity();
        switch (v.getId()) {
            case R.id.recommend:
                iFlowingInterface.onRecommendSelected();
                break;
            case R.id.followed:
                iFlowingInterface.onFollowedSelected();
                break;
            case R.id.latest:
                iFlowingInterface.onLatestSelected();
                break;
        }
        hideMenu();
    }

    /**
     * Callbacks the host activity implements to receive the chosen feed or the keyword of a tapped
     * tag.
     */
    public interface IFlowingInterface {
        void onRecommendSelected();

        void onFollowedSelected();

        void onLatestSelected();

        void onTagSelected(String tag);
    }

    @Override
    public void openScoreCenter() {
        // The score-center page address travels to IntegralBrowserActivity in the "html_url"
        // extra.
        Intent intent = new Intent(getActivity(), IntegralBrowserActivity.class);
        intent.putExtra("html_url", "http://203.0.113.10/web_h5/scoreCenter.html");
        startActivity(intent);
    }
}
