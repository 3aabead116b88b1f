/*
 * Shows collected articles in a swipeable list with paging, swipe-to-delete, an empty state and a
 * scroll-to-top button. initContentView wires the scroll listener and the swipe menu before it
 * attaches the presenter, and the presenter then receives row positions for loading more, deleting
 * and opening. Opening an article sets needsRefresh; the next onResume reloads the collects once
 * and clears the flag, so changes made on the article screen show when the user returns.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanveza.swipe.SwipeMenu;
import cn.lanveza.swipe.SwipeMenuCreator;
import cn.lanveza.swipe.SwipeMenuItem;
import cn.lanveza.swipe.SwipeMenuListView;

import org.dralador.market.R;
import org.dralador.market.support.utils.FixedTabHostFragment;
import org.dralador.market.ui.presenter.IArticleCollectPresenter;
import org.dralador.market.ui.presenter.impl.ArticleCollectPresenter;
import org.dralador.market.ui.view.IArticleCollectView;

public class ArticleCollectFragment extends FixedTabHostFragment implements View.OnClickListener, IArticleCollectView {
    @BindView(R.id.articleListView)
    SwipeMenuListView articleListView;

    @BindView(R.id.emptyView)
    View emptyView;

    private IArticleCollectPresenter presenter;
    @BindView(R.id.scrollTopBtn)
    View scrollTopBtn;

    /**
     * This flag is true only between openArticle and the onResume that follows it.
     */
    boolean needsRefresh = false;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent and is not attached to one.
        return inflater.inflate(R.layout.fragment_article_collect, null, false);
    }

    @Override
    public void initContentView(View contentView, Bundle savedInstanceState) {
        ((TextView) emptyView.findViewById(R.id.emptyText)).setText(R.string.empty_article_collect);

        scrollTopBtn.setOnClickListener(this);
        articleListView.setOnScrollListener(scrollListener);

        // The swipe menu and click listeners are set before the presenter exists; they reach it
        // only on user action, by which time it is attached.
        setupSwipeMenu();

        presenter = new ArticleCollectPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void retry() {
        // A retry reloads the last page that returned data.
        presenter.reloadCollects();
    }

    // On idle: notify the presenter at the list end, and show the scroll-to-top button past item 20
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView listView, int i) {
            switch (i) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // Paging: more items are requested when the last row shown is the last row of
                    // the list. For example, with 30 rows this happens once position 29 is visible
                    // as scrolling stops.
                    int position = listView.getLastVisiblePosition();
                    if (position == listView.getCount() - 1) {
                        presenter.loadMore();
                    }
                    // Threshold check: a last visible position of 21 or more shows the button, and
                    // 20 or less hides it.
                    if (listView.getLastVisiblePosition() > 20) {
                        if (scrollTopBtn.getVisibility() != View.VISIBLE) {
                            scrollTopBtn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        scrollTopBtn.setVisibility(View.GONE);
                    }
                    break;
                // Flinging and touch-scrolling need no action; all the work happens once scrolling
                // settles.
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    break;
                default:
                    break;
            }
        }

        // Left empty; the listener acts only on state changes.
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    private void setupSwipeMenu() {
        // Swipe menu with a single delete button
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // This uses getActivity(), so menus must only be built while the fragment is
                // attached.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity().getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.common_swipe_delete_btn_width));
                deleteItem.setTitle(getString(R.string.delete));
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitleSize(18);
                // Only this one item is added, so every row's menu holds just delete.
                menu.addMenuItem(deleteItem);
            }
        };

        articleListView.setMenuCreator(creator);

        articleListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
                // index is not checked because the only menu item is delete; position is the row
                // to remove.
                presenter.deleteCollect(position);
            }
        });

        articleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap passes only its position; the presenter works out which collect it is.
                presenter.openCollect(position);
            }
        });
    }

    @Override
    public void showArticleCollectEmpty() {
        // The empty view is set only once. After that, the list itself shows it whenever its
        // adapter is empty and hides it otherwise.
        if (articleListView.getEmptyView() == null || articleListView.getEmptyView() != emptyView) {
            articleListView.setEmptyView(emptyView);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scrollTopBtn:
                // The button hides before the list scrolls back to the first row; the idle check
                // shows it again once the list passes row 20.
                scrollTopBtn.setVisibility(View.GONE);
                articleListView.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void setArticleCollectAdapter(BaseAdapter adapter) {
        articleListView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            // The reload runs here rather than in openArticle, so it happens after the user
            // returns from the article screen.
            presenter.loadCollects();
            needsRefresh = false;
        }
    }

    @Override
    public void openArticle(String id) {
        Intent intent = new Intent(getActivity(), ArticleActivity.class);
        // The article id goes in under the topicSourceId key.
        intent.putExtra("topicSourceId", id);
        startActivity(intent);
        // The flag is set after the launch, so the next onResume, on return, reloads the list.
        needsRefresh = true;
    }
}
