/*
 * Lists the user's comments in a RecyclerView and delegates loading to an IMyCommentPresenter that
 * is attached at the end of onCreate. An idle stop on the last row after a downward drag calls
 * loadMoreComments, and retry calls reloadComments. The presenter supplies the adapter through
 * setMyCommentAdapter and can open a goods page through openGoodsDetail. Unlike the master and
 * message screens, its layout binds no refresh layout and no scroll-to-top button, so the scroll
 * listener only pages.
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

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IMyCommentPresenter;
import org.dralador.market.ui.presenter.impl.MyCommentPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IMyCommentView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;
import org.dralador.market.ui.view.impl.widget.DividerDecoration;

public class MyCommentActivity extends BaseActivity implements View.OnClickListener, PullRefreshLayout.OnRefreshListener,IMyCommentView {

    @BindView(R.id.topBar)
    ViewGroup topBar;

    @BindView(R.id.commentListView)
    CustomRecyclerView commentListView;

    @BindView(R.id.emptyView)
    View emptyView;

    private IMyCommentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);

        initTitleBar();

        ((TextView)emptyView.findViewById(R.id.emptyText)).setText(R.string.empty_my_comment);
        commentListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // scrollListener is a field initializer and exists already. Its callback uses presenter,
        // which is assigned a few lines below.
        commentListView.setOnScrollListener(scrollListener);
        commentListView.addItemDecoration(new DividerDecoration(getActivity().getResources().getColor(R
                .color.common_divider_color), getActivity().getResources().getDimensionPixelSize(R.dimen.common_line_size)));
        commentListView.setEmptyView(emptyView);

        presenter = new MyCommentPresenter();
        // Attached last, after the list, divider and empty view are set, so the presenter meets a
        // fully configured screen.
        presenter.attachView(this);
    }

    @Override
    protected void retry() {
        presenter.reloadComments();
    }

    private void initTitleBar() {

        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(this);

        TitleViewSetter.of(topBar)
                .setLeftView(leftView)
                .setText(getString(R.string.my_comment_title))
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color)
                .bind();
    }

    @Override
    public void onClick(View view) {
        // Only the back view registers this listener, so the single case is enough; any other id
        // is ignored.
        switch (view.getId()) {
            case R.id.topLeftView:
                finish();
                break;
        }
    }

    // Loads more when scrolled down to the last item
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Replaced on every onScrolled: dy > 0 gives true, a zero or upward step gives false. Only
        // a downward final step lets the idle check page.
        boolean scrolledDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCont = manager.getItemCount();

                // Example: 10 comments put the last index at 9. Settling with row 9 visible after
                // scrolling down calls loadMoreComments once. With no items both sides are -1, so
                // an empty list matches too.
                if (lastVisibleItem == totalItemCont - 1) {
                    if (scrolledDown) {
                        presenter.loadMoreComments();

                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                //down
                scrolledDown = true;
            } else {
                //up
                scrolledDown = false;
            }
        }
    };


    @Override
    public void onRefresh() {
        presenter.refreshComments();
    }

    @Override
    public void hideMyCommentEmpty() {
    }

    @Override
    public void openGoodsDetail(String goodsId) {
        Intent intent = new Intent(this, GoodsActivity.class);
        intent.putExtra("goods_id", goodsId);
        // Started without a result, so nothing from the goods page returns to this screen.
        getActivity().startActivity(intent);
    }

    @Override
    public void setMyCommentAdapter(RecyclerView.Adapter adapter) {
        // Replaces any earlier adapter. The layout manager, divider and empty view set in onCreate
        // stay on the list.
        commentListView.setAdapter(adapter);
    }
}
