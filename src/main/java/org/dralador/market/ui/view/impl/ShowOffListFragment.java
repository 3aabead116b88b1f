/*
 * Shows a pull-to-refresh feed of posts with a notice bar, a tag input bar that sits above the
 * soft keyboard, and a bottom menu, and turns user gestures into calls on an
 * IShowOffListPresenter. initContentView wires every listener and then attaches the presenter. The
 * presenter supplies the adapter, title, notice and empty text back through the IShowOffListView
 * methods and asks the fragment to open other activities. A global layout listener on rootView
 * measures the visible window frame to tell when the keyboard is open and positions the tag bar
 * there. Activity results for the request codes used here are forwarded to the presenter.
 */
package org.dralador.market.ui.view.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.support.utils.FixedTabHostFragment;
import org.dralador.market.ui.presenter.IShowOffListPresenter;
import org.dralador.market.ui.presenter.impl.ShowOffListPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IMainView;
import org.dralador.market.ui.view.IShowOffListView;
import org.dralador.market.ui.view.impl.widget.BottomMenuView;
import org.dralador.market.ui.view.impl.widget.EmptyDataObserver;
import org.dralador.market.ui.view.impl.widget.InkDrawable;
import org.dralador.market.ui.view.impl.widget.SpaceDecoration;

public class ShowOffListFragment extends FixedTabHostFragment
        implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, PullRefreshLayout.OnRefreshListener,
        IShowOffListView, MainActivity.OnLeftMenuClickListener, BottomMenuView.OnBottomMenuClickLister {
    private static final String TAG = "ShowOffListFragment";

    @BindView(R.id.topBar) ViewGroup topBar;
    @BindView(R.id.showOffListSwipeRefresh) PullRefreshLayout showOffListSwipeRefresh;
    @BindView(R.id.showOffListView) RecyclerView showOffListView;
    @BindView(R.id.emptyView) View emptyView;
    @BindView(R.id.scrollTopBtn) View scrollTopBtn;
    @BindView(R.id.tagInputLayout) View tagInputLayout;
    @BindView(R.id.tagInputEdit) EditText tagInputEdit;
    @BindView(R.id.tagAddBtn) TextView tagAddBtn;
    @BindView(R.id.inputOutsizeView) View inputOutsizeView;
    @BindView(R.id.noticeBar) View noticeBar;
    @BindView(R.id.noticeTitle) TextView noticeTitle;
    @BindView(R.id.rootView) View rootView;
    TextView messageCountText;

    /**
     * Created in initContentView; clicks, onResume and the scroll listener all call into it, so
     * they assume initContentView has already run.
     */
    IShowOffListPresenter presenter;
    InputMethodManager inputMethodManager;

    /**
     * Bottom of the visible frame at the last measurement; starting at 0 makes the first layout
     * pass always measure.
     */
    int lastScreenBottom = 0;
    boolean keyboardShown = false;
    /** Smallest height seen below the visible frame, such as a navigation bar. */
    int minHiddenHeight = Integer.MAX_VALUE;

    BottomMenuView bottomMenu;
    EmptyDataObserver emptyDataObserver;
    /**
     * Kept so onDestroy can unregister emptyDataObserver from the adapter it was registered on.
     */
    RecyclerView.Adapter adapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_off, null);
    }

    @Override
    public void initContentView(View view, Bundle savedInstanceState) {
        // ADJUST_PAN keeps the window size when the keyboard opens, so rootView keeps its height
        // and only the visible display frame shrinks; onGlobalLayout relies on that difference.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);


        initTopBar();
        scrollTopBtn.setOnClickListener(this);

        showOffListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        showOffListView.setOnScrollListener(scrollListener);
        // Items are spaced 10 dp apart, converted to pixels for the current density.
        showOffListView.addItemDecoration(new SpaceDecoration(DensityUtil.dip2px(getActivity(), 10)));
        ((TextView)emptyView.findViewById(R.id.emptyText)).setText(R.string.empty_show_off);
        // Created before the presenter is attached, because setAdapter registers it on whichever
        // adapter the presenter supplies.
        emptyDataObserver = new EmptyDataObserver(showOffListView, emptyView);
        showOffListSwipeRefresh.setOnRefreshListener(this);
        showOffListSwipeRefresh.setRefreshDrawable(new InkDrawable(getActivity(), showOffListSwipeRefresh));

        tagAddBtn.setOnClickListener(this);

        inputOutsizeView.setOnClickListener(this);
        // This listener is removed again in onDestroy.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        initBottomMenu();
        // The presenter comes last, so every bound view, listener and emptyDataObserver is ready
        // before it is attached.
        presenter = new ShowOffListPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void retry() {
        presenter.refresh();
    }

    private void initBottomMenu() {
        bottomMenu = new BottomMenuView(getActivity());
        bottomMenu.setAnimationStyle(R.style.bottomMenuAnim);
        bottomMenu.setClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notice content is fetched on every resume, so it is loaded again after returning from
        // another screen.
        presenter.loadNotice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both checks guard against teardown before initContentView set these fields.
        if(rootView != null) {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if(adapter != null && emptyDataObserver != null) {
            adapter.unregisterAdapterDataObserver(emptyDataObserver);
        }
    }

    /**
     * Asks for the next page when the list comes to rest on its last item after a downward scroll.
     * It shows the scroll-to-top button once the list rests past the first 21 items.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Direction of the latest onScrolled delta. An upward or zero delta clears it, so coming
        // to rest at the bottom after scrolling up does not load more.
        boolean scrollingDown = false;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCount = manager.getItemCount();
                // Example: with 30 items, resting with position 29 visible after a downward fling
                // calls loadMore; the same rest reached by scrolling up does not.
                if (lastVisibleItem == (totalItemCount - 1) && scrollingDown) {
                    presenter.loadMore();
                }
                // Positions are zero-based, so the button appears when item 22 or later is the
                // last visible one, and it hides again when the list rests nearer the top.
                if(lastVisibleItem > 20) {
                    if(scrollTopBtn.getVisibility() != View.VISIBLE) {
                        scrollTopBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    scrollTopBtn.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if(dy > 0) {
                scrollingDown = true;
            } else{
                scrollingDown = false;
            }
        }
    };

    private void initTopBar() {
        // The left and right views are inflated separately and handed to TitleViewSetter; clicks
        // on them and their children all go to onClick.
        View rightView = LayoutInflater.from(getActivity()).inflate(R.layout.view_showoff_right_view, null, false);
        View leftView = LayoutInflater.from(getActivity()).inflate(R.layout.view_showoff_left_view, null, false);
        messageCountText = (TextView)leftView.findViewById(R.id.messageCountText);
        View rankView = rightView.findViewById(R.id.rankView);
        View searchView = rightView.findViewById(R.id.searchView);

        leftView.setOnClickListener(this);
        rankView.setOnClickListener(this);
        searchView.setOnClickListener(this);

        TitleViewSetter
                .of(topBar)
                .setLeftView(leftView)
                .setRightView(rightView)
                .setText(getString(R.string.show_off_title_recommend))
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color)
                .bind();

        noticeBar.setOnClickListener(this);
    }

    @Override
    public void setTitleText(String title) {
        TitleViewSetter
                .of(topBar)
                .setText(title)
                .bind();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; any id not listed here is ignored.
        switch (v.getId()) {
        case R.id.topLeftView:
            // The host activity must implement IMainView, otherwise this cast throws.
            IMainView mainView = (IMainView)getActivity();
            mainView.openMainDrawer();
            break;
        case R.id.tagAddBtn:
            // The input is trimmed before the presenter sees it, so text made only of spaces
            // arrives as an empty string.
            presenter.addTag(tagInputEdit.getText().toString().trim());
            break;
        case R.id.searchView:
            presenter.onSearchClick();
            break;
        case R.id.noticeBar:
            presenter.onNoticeClick();
            break;
        case R.id.inputOutsizeView:
            hideKeyboard();
            break;
        case R.id.scrollTopBtn:
            scrollToTop();
            break;
        case R.id.rankView:
            openRanking();
            break;
        }
    }

    @Override
    public void onUnfollow() {
        // Each bottom menu action runs on the presenter's current item and then closes the menu.
        presenter.unfollowCurrent();
        bottomMenu.dismiss();
    }

    @Override
    public void onUnlike() {
        presenter.unlikeCurrent();
        bottomMenu.dismiss();
    }

    @Override
    public void onCancel() {
        bottomMenu.dismiss();
    }

    @Override
    public void onRefresh() {
        // The pull gesture triggers a reload; the spinner stays until stopRefreshing is called.
        presenter.reload();
    }

    @Override
    public void stopRefreshing() {
        showOffListSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Relies on emptyDataObserver, which initContentView creates. The adapter is stored so
        // that onDestroy can unregister the observer.
        this.adapter = adapter;
        showOffListView.setAdapter(this.adapter);
        this.adapter.registerAdapterDataObserver(emptyDataObserver);
    }

    @Override
    public void openShowDetail(String showId, int imageWidth, int imageHeight) {
        Intent intent = new Intent(getActivity(), ShowOffDetailActivity.class);
        intent.putExtra("show_id", showId);
        intent.putExtra("image_width", imageWidth);
        intent.putExtra("image_height", imageHeight);
        // The result for this request code comes back through onActivityResult to
        // presenter.handleResult.
        startActivityForResult(intent, 14);
    }



    @Override
    public void showTip(String targetUid) {
        Intent intent = new Intent(getActivity(), ShowOffPersonalActivity.class);
        intent.putExtra("user_id", targetUid);
        startActivity(intent);
    }

    @Override
    public void onGlobalLayout() {
        // Layout callbacks can arrive after the fragment is detached or before its views are
        // bound.
        if(getActivity() == null || rootView == null) {
            return;
        }
        Rect visibleFrame = new Rect();
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        // Only a change in the visible bottom is handled, so relayouts with the keyboard unchanged
        // do nothing.
        if(lastScreenBottom != visibleFrame.bottom) {
            lastScreenBottom = visibleFrame.bottom;
            int screenHeight = rootView.getRootView().getHeight();
            int keyboardHeight = screenHeight - visibleFrame.bottom;
            // minHiddenHeight keeps the smallest gap seen below the visible frame, and subtracting
            // it leaves the keyboard's own height. Example: on a 1920 screen a bottom of 1800
            // gives a gap of 120 and a keyboard height of 0; a bottom of 1000 then gives a gap of
            // 920, minus 120, which is 800.
            minHiddenHeight = Math.min(minHiddenHeight, keyboardHeight);
            keyboardHeight -= minHiddenHeight;

            // Keyboard is open: place the tag input bar right above it
            if (keyboardHeight > 0) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tagInputLayout.getLayoutParams();
                int layoutHeight = DensityUtil.dip2px(getActivity(), 40);
                if(lp == null) {
                    lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, layoutHeight);
                }
                // The margin puts the bar's bottom on the visible bottom, measured from the
                // visible top. Example: bottom 1000, top 60 and a bar of 40 dp at density 3 (120
                // px) give 1000 - 120 - 60 = 820.
                lp.topMargin = visibleFrame.bottom - layoutHeight - visibleFrame.top;
                tagInputLayout.setLayoutParams(lp);
                tagInputLayout.setVisibility(View.VISIBLE);
                tagInputLayout.invalidate();
                // Tapping inputOutsizeView hides the keyboard through onClick.
                inputOutsizeView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the bar's layout space.
                tagInputLayout.setVisibility(View.INVISIBLE);
                inputOutsizeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showKeyboard() {
        tagInputEdit.requestFocus();
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as hideKeyboard does.
        inputMethodManager.showSoftInput(tagInputEdit, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void hideKeyboard() {
        // Skipped while the activity is gone or finishing.
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(tagInputEdit.getWindowToken(), 0);
        // The hide request is repeated 300 ms later, so a keyboard still showing at that point is
        // hidden too.
        tagInputEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.hideSoftInputFromWindow(tagInputEdit.getWindowToken(), 0);

            }
        },300);
    }

    @Override
    public void openLogin() {
        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void setTagInputText(String content) {
        tagInputEdit.setText(content);
    }

    @Override
    public void openStoreHome(String supplierId) {
        Intent intent = new Intent(getActivity(), StoreHomeActivity.class);
        intent.putExtra("store_id", supplierId);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding on pause matters because showKeyboard forces the keyboard open.
        hideKeyboard();
    }

    @Override
    public void openPublish() {
        // The results for request codes 19 and 20 also return through onActivityResult to
        // presenter.handleResult.
        startActivityForResult(new Intent(getActivity(), CameraAlbumActivity.class), 19);
    }

    @Override
    public void openPublishPage(String imgUri) {
        Intent intent = new Intent(getActivity(), ShowOffPublishActivity.class);
        intent.putExtra("image_uri", imgUri);
        startActivityForResult(intent, 20);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code started from this fragment goes to the presenter, which decides what
        // each result means.
        presenter.handleResult(requestCode, resultCode, data);
    }

    @Override
    public void scrollToTop() {
        // The button is hidden directly here; the scroll listener would otherwise hide it only
        // when the list next rests near the top.
        scrollTopBtn.setVisibility(View.GONE);
        showOffListView.scrollToPosition(0);
    }

    @Override
    public void openRanking() {
        startActivity(new Intent(getActivity(), RankingActivity.class));
    }

    @Override
    public void openSearch() {
        startActivity(new Intent(getActivity(), ShowOffSearchActivity.class));
    }

    @Override
    public void showGagDialog(String msg) {
        // The dialog is shown only while the activity exists and is not finishing.
        if(getActivity() != null && !getActivity().isFinishing()) {
            DialogUtils.showOptionalDialog(getActivity(),
                    getString(R.string.dialog_gag_title),
                    msg,
                    R.string.dialog_btn_ok,
                    R.string.dialog_rule_btn,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The second button closes the dialog and then opens the rules page.
                            dialogInterface.dismiss();
                            openRule();
                        }
                    }
            );
        }
    }

    @Override
    public void openRule() {
        Intent intent = new Intent(getActivity(), AgreementActivity.class);
        intent.putExtra("agreement_file_name", "showoff.htm");
        intent.putExtra("agreement_title", getString(R.string.show_off_rule_title));
        startActivity(intent);
    }

    @Override
    public void setNoticeBarVisible(boolean visible) {
        if(visible) {
            noticeBar.setVisibility(View.VISIBLE);
        } else {
            noticeBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNoticeTitle(String title) {
        noticeTitle.setText(title);
    }

    @Override
    public void openArticle(String newsId, boolean isNotice) {
        Intent intent = new Intent(getActivity(), ArticleActivity.class);
        intent.putExtra("topicSourceId", newsId);
        if(isNotice) {
            // The flag extra is added only for notices; otherwise the article page gets just the
            // id.
            intent.putExtra("flag", "notice");
        }
        startActivity(intent);
    }

    @Override
    public void openGoodsList(String catId) {
        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
        intent.putExtra("cat_id", catId);
        startActivity(intent);
    }

    @Override
    public void openGoods(String goodsId) {
        Intent intent = new Intent(getActivity(), GoodsActivity.class);
        intent.putExtra("goods_id", goodsId);
        startActivity(intent);
    }

    @Override
    public void openUserPage(String userId) {
        Intent intent = new Intent(getActivity(), ShowOffPersonalActivity.class);
        intent.putExtra("user_id", userId);
        startActivity(intent);
    }

    @Override
    public void showBottomMenu() {
        // Anchored to the fragment's root view at the bottom edge, with no offset.
        bottomMenu.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onMenuHomeClick() {
        // Each menu choice sets the title, the list type and the empty text together. The first
        // argument selects the list type, and the third carries a keyword, which only the tag
        // choice uses.
        setTitleText(getString(R.string.show_off_title_newest));
        presenter.loadList("new", "", "");
        setEmptyText(getString(R.string.empty_show_off));
    }

    @Override
    public void onMenuLoginRequired() {
        setTitleText(getString(R.string.show_off_title_recommend));
        // A choice that requires login falls back to the recommended list.
        presenter.loadList("recommend", "", "");
        setEmptyText(getString(R.string.empty_show_off));
    }

    @Override
    public void onMenuLoggedInClick() {
        setTitleText(getString(R.string.show_off_title_follow));
        presenter.loadList("like", "", "");
        // The followed list uses its own empty text.
        setEmptyText(getString(R.string.empty_show_off_follow));
    }

    @Override
    public void onMenuTagSelected(String tagStr) {
        setTitleText(tagStr);
        presenter.loadList("keyword", "", tagStr);
        setEmptyText(getString(R.string.empty_show_off));
    }

    @Override
    public void setEmptyText(String text) {
        ((TextView)emptyView.findViewById(R.id.emptyText)).setText(text);
    }
}
