/*
 * Tag detail screen: a pull-to-refresh list of comments, with an input box and an add button for
 * posting one, optionally as a reply whose target appears in commentTargetText. onCreate sets up
 * the title bar, list, refresh control and click handling, then attaches a presenter that drives
 * loading, posting and navigation through the IShowOffTagDetailView callbacks. A scroll listener
 * asks the presenter for more posts at the end of the list. A global layout listener on rootView
 * watches the visible window frame to tell when the soft keyboard closes, and at that point the
 * reply target is cleared.
 */
package org.dralador.market.ui.view.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import org.dralador.market.R;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IShowOffTagDetailPresenter;
import org.dralador.market.ui.presenter.impl.ShowOffTagDetailPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IShowOffTagDetailView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;
import org.dralador.market.ui.view.impl.widget.DividerDecoration;
import org.dralador.market.ui.view.impl.widget.InkDrawable;

public class ShowOffTagDetailActivity extends BaseActivity implements View.OnClickListener, ViewTreeObserver
        .OnGlobalLayoutListener, PullRefreshLayout.OnRefreshListener, IShowOffTagDetailView {
    IShowOffTagDetailPresenter presenter;
    @BindView(R.id.topBar)
    ViewGroup topBar;
    @BindView(R.id.tagCommentListSwipeRefresh)
    PullRefreshLayout tagCommentListSwipeRefresh;
    @BindView(R.id.tagCommentListView)
    CustomRecyclerView tagCommentListView;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.tagInputEdit)
    EditText tagInputEdit;
    @BindView(R.id.commentTargetText)
    TextView commentTargetText;
    @BindView(R.id.tagAddBtn)
    TextView tagAddBtn;
    private InputMethodManager inputMethodManager;

    /**
     * Last bottom edge of the visible window frame seen by onGlobalLayout; layout passes that
     * leave it unchanged are ignored.
     */
    int visibleBottom = 0;
    /** Smallest height seen below the visible frame, such as a navigation bar. */
    int minHiddenHeight = Integer.MAX_VALUE;

    /**
     * Pages in more posts: a request goes out only when scrolling stops with the last item visible
     * and the latest scroll step moved down.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        boolean scrolledDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCont = manager.getItemCount();
                // With 20 items, stopping at position 19 after a downward fling calls
                // loadMorePosts; stopping there after scrolling up does not, since scrolledDown is
                // then false.
                if (lastVisibleItem == totalItemCont - 1 && scrolledDown) {
                    presenter.loadMorePosts();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only the most recent onScrolled step counts; a dy of zero also clears the flag.
            if (dy > 0) {
                scrolledDown = true;
            } else {
                scrolledDown = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_off_tag_detail);
        // Kept for hideKeyboard and showKeyboard, which both work through tagInputEdit.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        initTitleBar();
        // The scroll listener casts this layout manager to LinearLayoutManager, so it must stay
        // linear.
        tagCommentListView.setLayoutManager(new LinearLayoutManager(this));
        tagCommentListView.setOnScrollListener(scrollListener);
        tagCommentListView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.show_off_comment_divider),
                getResources().getDimensionPixelSize(R.dimen.common_line_size)));
        ((TextView) emptyView.findViewById(R.id.emptyText)).setText(R.string.empty_tag_detail);
        tagCommentListView.setEmptyView(emptyView);
        tagCommentListSwipeRefresh.setOnRefreshListener(this);
        tagCommentListSwipeRefresh.setRefreshDrawable(new InkDrawable(this, tagCommentListSwipeRefresh));
        tagAddBtn.setOnClickListener(this);
        // The presenter is attached only after the views and listeners are in place, so any view
        // callback it makes from attachView finds the list and refresh control ready.
        presenter = new ShowOffTagDetailPresenter();
        presenter.attachView(this);
        // Registered last and removed in onDestroy; it fires on every layout pass of the window.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void retry() {
        // retry goes through loadTagDetail, while pull-to-refresh in onRefresh calls refreshPosts.
        presenter.loadTagDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        hideKeyboard();
    }

    private void initTitleBar() {
        // The back view gets this activity as its click listener; onClick finishes for a view
        // whose id is topLeftView.
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(this);
        TitleViewSetter.of(topBar).setLeftView(leftView).setText(getString(R.string.tag_comment_title))
                .setTextColor(R.color.common_top_title_text_color).setBackgroundResId(R.color
                .common_title_bg_color).bind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftView:
                finish();
                break;
            case R.id.tagAddBtn:
                // Both values are trimmed. The current reply target, empty when none is set, is
                // sent together with the input text.
                presenter.doSendComment(commentTargetText.getText().toString().trim(), tagInputEdit.getText()
                        .toString().trim());
                break;
        }
    }

    @Override
    public void onRefresh() {
        presenter.refreshPosts();
    }

    @Override
    public void setCommentAdapter(RecyclerView.Adapter adapter) {
        tagCommentListView.setAdapter(adapter);
    }

    @Override
    public void stopRefreshing() {
        tagCommentListSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void setTargetText(String text) {
        // Null and "" both hide the target label and clear its text, so the next send goes out
        // with an empty target.
        if (TextUtils.isEmpty(text)) {
            commentTargetText.setVisibility(View.GONE);
            commentTargetText.setText("");
        } else {
            commentTargetText.setVisibility(View.VISIBLE);
            commentTargetText.setText(text);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (getActivity() != null && rootView != null) {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            // The frame is read on every pass, but the keyboard check runs only when its bottom
            // edge moves.
            if (visibleBottom != r.bottom) {
                visibleBottom = r.bottom;

                // Example: a 1920px root with the frame ending at 1800 gives 120 hidden, which
                // becomes minHiddenHeight, so the keyboard height is 0 and the reply target
                // resets. If the frame then ends at 1000, 920 minus 120 leaves 800, which counts
                // as an open keyboard, and nothing is reset.
                int screenHeight = rootView.getRootView().getHeight();
                int keyboardHeight = screenHeight - r.bottom;
                minHiddenHeight = Math.min(minHiddenHeight, keyboardHeight);
                keyboardHeight -= minHiddenHeight;
                if (keyboardHeight <= 0) {
                    //键盘隐藏时清空回复目标
                    presenter.resetReplyTarget();
                    setTargetText("");
                }
            }
        }
    }

    @Override
    public void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(tagInputEdit.getWindowToken(), 0);
    }

    @Override
    public void showKeyboard() {
        // Skipped while finishing; otherwise the input takes focus first, so the forced show has a
        // focused view to target.
        if (!isFinishing()) {
            tagInputEdit.requestFocus();
            inputMethodManager.showSoftInput(tagInputEdit, InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    public void clearInput(String text) {
        tagInputEdit.setText("");
    }

    @Override
    public void navigateToLogin() {
        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void openPersonalPage(String targetUid) {
        Intent intent = new Intent(getActivity(), ShowOffPersonalActivity.class);
        intent.putExtra("user_id", targetUid);
        startActivity(intent);
    }

    @Override
    public void showGagDialog(String msg) {
        // No dialog is shown once the activity is finishing. The OK button only dismisses; the
        // rule button dismisses and then opens the rule page.
        if (!isFinishing()) {
            DialogUtils
                    .showOptionalDialog(this, getString(R.string.dialog_gag_title), msg, R.string
                                    .dialog_btn_ok, R.string.dialog_rule_btn, new DialogInterface
                                    .OnClickListener() {
                                public
                                @Override
                                void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                public
                                @Override
                                void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    openRulePage();
                                }
                            });
        }
    }

    @Override
    public void openRulePage() {
        Intent intent = new Intent(getActivity(), AgreementActivity.class);
        // AgreementActivity receives the file name and a localized title under these two keys.
        intent.putExtra("agreement_file_name", "showoff.htm");
        intent.putExtra("agreement_title", getString(R.string.show_off_rule_title));
        startActivity(intent);
    }
}
