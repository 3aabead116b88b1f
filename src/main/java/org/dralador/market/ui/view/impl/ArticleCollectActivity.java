/*
 * Shows the user's collected articles in a swipeable list whose data and adapter come from an
 * ArticleCollectPresenter, which this activity creates and attaches in onCreate and then drives
 * with user events. A swipe-menu click asks the presenter to delete a row, a tap passes the row to
 * it, and stopping the scroll at the last row asks it to load more. The presenter calls back
 * through setListAdapter, showEmptyView and openArticle. Opening an article sets needsReload, and
 * the next onResume asks the presenter to reload once, so changes made on the article screen show
 * up on return.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lanveza.swipe.SwipeMenu;
import cn.lanveza.swipe.SwipeMenuItem;
import cn.lanveza.swipe.SwipeMenuListView;

import org.dralador.market.R;
import org.dralador.market.ui.presenter.ArticleCollectPresenter;
import org.dralador.market.ui.presenter.impl.ArticleCollectPresenterImpl;
import org.dralador.market.ui.utils.TopBarBuilder;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.view.ArticleCollectView;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_article_collect)
public class ArticleCollectActivity extends BaseActivity implements View.OnClickListener,
    ArticleCollectView {

    @InjectView(R.id.emptyView)
    private TextView emptyView;

    @InjectView(R.id.topBar)
    private ViewGroup topBar;

    @InjectView(R.id.articleListView)
    private SwipeMenuListView articleListView;

    @InjectView(R.id.scrollTopBtn)
    private View scrollTopBtn;

    private ArticleCollectPresenter presenter;

    // set when an article is opened, so the list is reloaded on return
    boolean needsReload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupTopBar();

        emptyView.setText(R.string.empty_article_collect);
        scrollTopBtn.setOnClickListener(this);

        // The listener field is initialised during construction, before onCreate runs, so it is
        // non-null here.
        articleListView.setOnScrollListener(scrollListener);

        setupSwipeMenu();

        // The presenter is attached last; the listeners registered above read the presenter field
        // only when an event fires, so by then they see it assigned.
        presenter = new ArticleCollectPresenterImpl();
        presenter.attachView(this);
    }

    private void setupSwipeMenu() {
        cn.lanveza.swipe.d creator = new cn.lanveza.swipe.d() {

            @Override
            public void a(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.b(new ColorDrawable(Color.rgb(0xF9,0x3F, 0x25)));
                // set item width
                deleteItem.g(getResources().getDimensionPixelSize(R.dimen.common_swipe_delete_btn_width));
                // set item title
                deleteItem.a(getString(R.string.delete));
                deleteItem.c(Color.WHITE);
                deleteItem.b(18);
                // add to menu
                menu.a(deleteItem);
            }
        };
        // set creator
        articleListView.setMenuCreator(creator);

        // listen for menu item clicks
        articleListView.setOnMenuItemClickListener(new SwipeMenuListView.a_2() {
            @Override
            public void a(int position, SwipeMenu menu, int index) {

                presenter.deleteItem(position);

            }
        });

        articleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onItemClick(position);
            }
        });
    }

    @Override
    public void showEmptyView() {
        // Assigns the empty view only when the list is not already using it, so repeated calls
        // from the presenter change nothing.
        if (articleListView.getEmptyView() == null || articleListView.getEmptyView() != emptyView) {
            articleListView.setEmptyView(emptyView);
        }
    }

    private void setupTopBar() {
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(this);

        TopBarBuilder.with(topBar).leftView(leftView).title(getString(R.string.article_collect_title))
            .titleColor(R.color.common_top_title_text_color).backgroundColor(R.color.common_title_bg_color).build();
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                // Triggers only when the final adapter row is visible at rest: with 30 rows, a
                // last visible position of 29 calls loadMore and 28 does not.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {

                    presenter.loadMore();
                }

                // The back-to-top button appears once position 21 or later is the last visible one
                // and hides again at 20 or below; the check runs only when scrolling stops.
                if(view.getLastVisiblePosition() > 20){
                    if (scrollTopBtn.getVisibility() != View.VISIBLE) {
                        scrollTopBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    scrollTopBtn.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int first, int count, int total) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topLeftView:
                finish();
                break;

            case R.id.scrollTopBtn:
                // The button is hidden at once rather than waiting for the next idle scroll state
                // to hide it.
                scrollTopBtn.setVisibility(View.GONE);
                articleListView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void setListAdapter(BaseAdapter adapter) {
        articleListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("devlog", "huilai ");
        // needsReload is cleared after one reload so later resumes that did not follow openArticle
        // do not refetch the list.
        if(needsReload) {
            presenter.reload();
            needsReload = false;
        }
    }

    @Override
    public void openArticle(String sourceId) {
        Intent intent = new Intent(this, ArticleActivity.class);
        intent.putExtra("topicSourceId", sourceId);
        startActivity(intent);

        // Set after startActivity so the reload happens in onResume when the user comes back from
        // the article.
        needsReload = true;
    }
}
