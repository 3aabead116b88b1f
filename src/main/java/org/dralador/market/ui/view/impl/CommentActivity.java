/*
 * Comment list screen that shows a paged, pull-to-refresh list of comments with an input bar for
 * writing a new one, driven by a presenter. onCreate wires the list, the refresh layout and the
 * click listeners, then creates the presenter and attaches itself as its view. Scrolling to the
 * last item loads the next page, and a layout listener guesses whether the soft keyboard is open
 * and reports it to the presenter. The presenter calls back through ICommentView to show or hide
 * the input bar, open the keyboard, set the adapter, stop refreshing or go to login.
 * keyboardVisible is shared between the layout check and the back button.
 */
package org.dralador.market.ui.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.ICommentPresenter;
import org.dralador.market.ui.presenter.impl.CommentPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.ICommentView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;
import org.dralador.market.ui.view.impl.widget.DividerDecoration;
import org.dralador.market.ui.view.impl.widget.InkDrawable;

/**
 * 评论Activity
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener, PullRefreshLayout.OnRefreshListener, ICommentView
{
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    @BindView(R.id.emptyView)
    View emptyView;

    @BindView(R.id.topBar)
    ViewGroup topBar;

    @BindView(R.id.contentEdit)
    EditText contentEdit;

    @BindView(R.id.inputLayout)
    RelativeLayout inputLayout;

    @BindView(R.id.inputBtn)
    LinearLayout inputBtn;

    @BindView(R.id.commentListSwipeRefresh)
    PullRefreshLayout commentListSwipeRefresh;

    @BindView(R.id.commentListView)
    CustomRecyclerView commentListView;

    @BindView(R.id.finishBtn)
    TextView finishBtn;

    @BindView(R.id.cancelBtn)
    TextView cancelBtn;

    /**
     * Created and attached at the end of onCreate; the listeners below call it only once events
     * arrive.
     */
    ICommentPresenter presenter;

    /**
     * 输入法
     */
    InputMethodManager inputMethodManager;

    /**
     * 屏幕高度
     */
    int screenHeight;

    /**
     * 为true时输入框显示(输入法弹出)
     */
    boolean keyboardVisible = false;

    /**
     * Loads the next page only when a downward scroll comes to rest on the final item, so resting
     * at the end after an upward scroll does not load again.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener()
    {
        // Holds the direction of the most recent onScrolled call; dy of 0 counts as not downward.
        boolean scrolledDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE)
            {
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCont = manager.getItemCount();
                // With 20 items, coming to rest with position 19 visible after a downward scroll
                // gives 19 == 20 - 1 and loads the next page.
                if (lastVisibleItem == totalItemCont - 1 && scrolledDown)
                {
                    presenter.loadNextPage();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0)
            {
                //向下滚动
                scrolledDown = true;
            }
            else
            {
                //向上滚动
                scrolledDown = false;
            }
        }
    };

    /**
     * Runs on every layout pass of rootView and posts a check that decides whether the keyboard is
     * open; registered in onAttachedToWindow and removed in onDetachedFromWindow.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener
            = new ViewTreeObserver.OnGlobalLayoutListener()
    {
        @Override
        public void onGlobalLayout()
        {
            // The measurement runs 200 ms after the layout pass, and a new check is posted on
            // every pass.
            rootView.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    int[] loc = new int[2];
                    rootView.getLocationOnScreen(loc);

                    // Space from rootView's top to the screen bottom is compared with rootView
                    // plus inputBtn height. With a 1920 px screen and top at 75, 1845 px remain;
                    // if rootView has shrunk to 1000 px with a 120 px button, 1845 > 1120 and the
                    // keyboard counts as shown.
                    if (screenHeight - loc[1] > rootView.getHeight() + inputBtn.getHeight())
                    {
                        keyboardVisible = true;
                        presenter.onInputShow();
                    }
                    else
                    {
                        keyboardVisible = false;
                        presenter.onInputHide();
                    }
                }
            }, 200);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Full display height in pixels, read once here and used by the keyboard check above.
        screenHeight = wm.getDefaultDisplay().getHeight();

        setupTitleBar();
        // The list gets a LinearLayoutManager here, which the scroll listener casts to when it
        // reads item positions.
        commentListView.setLayoutManager(new LinearLayoutManager(this));
        commentListView.setOnScrollListener(scrollListener);

        commentListView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.common_divider_color),
                getActivity().getResources().getDimensionPixelSize(R.dimen.common_line_size)));

        ((TextView) emptyView.findViewById(R.id.emptyText)).setText(R.string.empty_comment);
        // The empty view's text is set first, then it is handed to the list to show when there are
        // no comments.
        commentListView.setEmptyView(emptyView);

        commentListSwipeRefresh.setOnRefreshListener(this);
        commentListSwipeRefresh.setRefreshDrawable(new InkDrawable(this, commentListSwipeRefresh));
        inputBtn.setOnClickListener(this);
        finishBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        // Created last, after every listener is in place; the presenter then drives this view
        // through ICommentView.
        presenter = new CommentPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void retry()
    {
        presenter.retryLoad();
    }

    private void setupTitleBar()
    {
        // Its click goes to onClick, where the topLeftView case handles going back.
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(this);

        TitleViewSetter.of(topBar)
                .setLeftView(leftView)
                .setText(getString(R.string.comment_title))
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color)
                .bind();
    }

    @Override
    public void showInputLayout()
    {
        // Changes visibility only if either view is not yet in its target state; focus moves to
        // the edit field before the input bar appears.
        if (inputLayout.getVisibility() != View.VISIBLE || inputBtn.getVisibility() != View.GONE)
        {
            contentEdit.requestFocus();
            inputLayout.setVisibility(View.VISIBLE);
            inputBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideInputLayout()
    {
        // Mirror of showInputLayout: the input bar hides and the new-comment button returns, but
        // only when one of them is out of that state.
        if (inputLayout.getVisibility() != View.GONE || inputBtn.getVisibility() != View.VISIBLE)
        {
            inputLayout.setVisibility(View.GONE);
            inputBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh()
    {
        presenter.refresh();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.topLeftView:
                //返回
                if (keyboardVisible)
                {
                    //键盘显示时，隐藏键盘
                    hideKeyboard();
                }
                else
                {
                    finish();
                }
                break;

            case R.id.inputBtn:
                presenter.onNewCommentClick();
                break;

            case R.id.cancelBtn:
                //取消评论
                presenter.onCancelClick();
                break;

            case R.id.finishBtn:
                //评论
                presenter.sendComment(contentEdit.getText().toString().trim());
                break;
        }
    }

    @Override
    public void stopRefreshing()
    {
        commentListSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void setCommentAdapter(RecyclerView.Adapter adapter)
    {
        commentListView.setAdapter(adapter);
    }

    @Override
    public void showKeyboard()
    {
        // The input bar is made visible first so the edit field can take the forced soft input.
        showInputLayout();
        inputMethodManager.showSoftInput(contentEdit, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void hideKeyboard()
    {
        // Uses the edit field's window token, so it closes a keyboard opened for this window.
        inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow so the layout listener is active only
        // while the window is attached.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
    }

    @Override
    public void clearInput()
    {
        // Empties the text and drops focus from the field.
        contentEdit.setText("");
        contentEdit.clearFocus();
        contentEdit.invalidate();
    }

    @Override
    protected void onDestroy()
    {
        //隐藏输入法
        hideKeyboard();
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Each return to the screen starts with the keyboard closed.
        hideKeyboard();
    }

    @Override
    public void setInputHint(String text)
    {
        contentEdit.setHint(text);
    }

    @Override
    public void navigateToLogin()
    {
        // Request code 0 is the one onActivityResult checks for the login result.
        getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login screen started with request code 0 reloads the
        // presenter's supports data.
        if(requestCode == 0 && resultCode == Activity.RESULT_OK)
        {
            presenter.reloadSupports();
        }
    }
}
