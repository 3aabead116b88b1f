/*
 * Shows a store's home page as the passive view of StoreHomePresenter. The activity creates the
 * presenter, attaches itself, and takes its click, scroll, refresh and item listeners and both
 * adapters from the presenter. The presenter then drives the screen through the view interface: it
 * sets the title, toggles the refresh spinner, opens other screens, shows dialogs and the more
 * popup, switches the goods list between a two-column grid and a single column, and opens or
 * closes the category drawer. The presenter field is shared by nearly every method, so it must
 * exist before any callback runs.
 */
package org.dralador.market.ui.view.impl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.share.IShare;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IStoreHomePresenter;
import org.dralador.market.ui.presenter.adapter.StoreHomeAdapter;
import org.dralador.market.ui.presenter.adapter.StoreHomeMoreAdapter;
import org.dralador.market.ui.presenter.impl.StoreHomePresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IStoreHomeView;
import org.dralador.market.ui.view.impl.widget.InkDrawable;
import org.dralador.market.ui.view.impl.widget.ShareDialog;

public class StoreHomeActivity extends BaseActivity implements IStoreHomeView {

    private static final String TAG = "StoreHomeActivity";

    /**
     * The companion binder fills these fields by id, and its unbinder sets them back to null.
     */
    @BindView(R.id.titleView)
    ViewGroup titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshView)
    PullRefreshLayout refreshLayout;
    @BindView(R.id.scrollTopBtn)
    View scrollTopBtn;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.categoryDrawer)
    View categoryDrawer;
    @BindView(R.id.categoryRecyclerView)
    RecyclerView categoryRecyclerView;

    /**
     * Created in onCreate and never replaced. The callbacks below delegate to it, so they depend
     * on onCreate having run.
     */
    private IStoreHomePresenter presenter;
    /**
     * Holds the share dialog that is showing now, so a new request can dismiss it first and its
     * share click can close it.
     */
    private ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_home);
        // The presenter is created and attached before the init methods because they ask it for
        // listeners and adapters.
        presenter = new StoreHomePresenter();
        presenter.attachView(this);
        // The init methods read the bound view fields, so they run only after setContentView has
        // inflated the layout.
        initTitleBar();
        initRecyclerView();
        initCategoryList();
        // Loading starts last, once the list, the drawer and the refresh views are ready to show
        // results.
        presenter.loadHome();
        presenter.loadCategories();
    }

    @Override
    protected void retry() {
        // Retry reloads only the home content. The category list loaded in onCreate is not fetched
        // again.
        presenter.loadHome();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_store_home, menu);
        return true;
    }

    private void initCategoryList() {
        // The drawer's category list is always a single column, whatever layout mode the goods
        // list uses.
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        categoryRecyclerView.setAdapter(presenter.getCategoryAdapter());
    }

    private void initTitleBar() {
        // Both pieces are inflated with a null root and attach set to false, so they belong to no
        // hierarchy until TitleViewSetter places them.
        View backView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        View rightView = LayoutInflater.from(this).inflate(R.layout.view_store_home_right_view, null, false);
        backView.setOnClickListener(presenter.getBackClickListener());
        // The category and more buttons live inside the right view and are found by id within it.
        // Each button gets its own presenter listener.
        View cateView = rightView.findViewById(R.id.categoryBtn);
        cateView.setOnClickListener(presenter.getCategoryClickListener());
        View moreView = rightView.findViewById(R.id.moreBtn);
        moreView.setOnClickListener(presenter.getMoreClickListener());
        TitleViewSetter.of(titleView)
                .setTextColor(R.color.store_home_title_text)
                .setBackgroundResId(R.color.store_home_title_bg)
                .setLeftView(backView)
                .setRightView(rightView)
                .bind();
        // Pull-to-refresh is wired here. InkDrawable receives the layout itself as well as the
        // context.
        refreshLayout.setOnRefreshListener(presenter.getRefreshListener());
        refreshLayout.setRefreshDrawable(new InkDrawable(this, refreshLayout));
    }

    /**
     * updateLayoutManager picks the layout from the presenter's layout mode, so the presenter's
     * mode must be set before this runs.
     */
    private void initRecyclerView() {
        StoreHomeAdapter adapter = presenter.getHomeAdapter();
        // The adapter is set first. updateLayoutManager then gives the list a grid or a linear
        // manager.
        recyclerView.setAdapter(adapter);
        updateLayoutManager();
        // The presenter's scroll listener is added rather than set, so it runs alongside any other
        // scroll listeners on the list.
        recyclerView.addOnScrollListener(presenter.getScrollListener());
        scrollTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showMessage(String url) {
    }

    private void fillContainer(ViewGroup container, View titleView, List<View> viewList) {
        container.removeAllViews();
        if (viewList == null || viewList.size() == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            for (View showcase : viewList) {
                container.addView(showcase);
            }
        }
    }

    @Override
    public void setTitle(String text) {
        TitleViewSetter.of(titleView).setText(text).bind();
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void openGoodsDetail(String goodsId) {
        Intent intent = new Intent(this, GoodsActivity.class);
        intent.putExtra("goods_id", goodsId);
        startActivity(intent);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        refreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void callStore(final String telNum) {
        // Shows the number in a confirm dialog before anything is dialled. telNum is final so the
        // anonymous listener can capture it. For example, 12345 becomes the URI tel:12345.
        DialogUtils.showConfirmDialog(this,
                getString(R.string.take_call),
                telNum,
                R.string.dialog_btn_call,
                R.string.dialog_btn_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telNum));
                        try {
                            startActivity(intent);
                        } catch (SecurityException e) {
                            // ACTION_CALL needs the call-phone permission. When starting it throws
                            // SecurityException, ACTION_DIAL opens the dialer with the number
                            // filled in instead. The dialog is dismissed after either path.
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNum)));
                        }
                        dialogInterface.dismiss();
                    }
                });
    }

    @Override
    public void openLogin() {
        // Request code 0 is the one onActivityResult checks to reload the home page after
        // returning from login.
        startActivityForResult(new Intent(this, LoginActivity.class), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter first. Request code 0, which openLogin uses, then
        // reloads the home page whatever the result code, so a cancelled login also triggers a
        // reload.
        presenter.handleResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                presenter.loadHome();
                break;
        }
    }

    @Override
    public void showMorePopup(View view) {
        ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        // The popup has one row per string in store_home_more. Row clicks go to the presenter's
        // item listener, which receives the clicked position.
        String[] strArray = getResources().getStringArray(R.array.store_home_more);
        listPopupWindow.setAdapter(new StoreHomeMoreAdapter(
                this, R.layout.view_store_more_item, strArray));
        listPopupWindow.setOnItemClickListener(presenter.getItemClickListener());
        listPopupWindow.setAnchorView(view);
        // Sizes are given in dp and passed through DensityUtil.dip2px, not as raw pixels.
        listPopupWindow.setVerticalOffset(DensityUtil.dip2px(this, 1.0F));
        listPopupWindow.setWidth(DensityUtil.dip2px(this, 120.0F));
        Drawable bgDrawable = getResources().getDrawable(R.drawable.more_popup_bg);
        listPopupWindow.setBackgroundDrawable(bgDrawable);
        // A new popup is built on each call and none is kept in a field.
        listPopupWindow.show();
    }

    @Override
    public void openStoreResume(String storeId) {
        Intent intent = new Intent(this, StoreResumeActivity.class);
        intent.putExtra("store_id", storeId);
        startActivity(intent);
    }

    @Override
    public void setScrollTopVisible(boolean isVisible) {
        if (isVisible) {
            scrollTopBtn.setVisibility(View.VISIBLE);
        } else {
            scrollTopBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void scrollToTop() {
        // Jumps straight to the first item without smooth scrolling.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void updateScrollTopButton() {
        // The cast works in both layout modes because GridLayoutManager extends
        // LinearLayoutManager. The button shows only when the last visible position is above 20. A
        // last visible position of 21 shows it, while 20, or -1 when nothing is visible, hides it.
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        setScrollTopVisible(lm.findLastVisibleItemPosition() > 20);
    }

    @Override
    public void updateLayoutManager() {
        // Each call builds a new manager from the presenter's current mode, so the presenter
        // switches layouts by changing the mode and calling this again. A mode matching neither
        // constant leaves the current manager in place.
        switch (presenter.getLayoutMode()){
            case IStoreHomePresenter.LAYOUT_GRID:
                // Two columns, with the presenter's span lookup deciding how many of the two each
                // position fills.
                GridLayoutManager gridLayout = new GridLayoutManager(this, 2);
                gridLayout.setSpanSizeLookup(presenter.getSpanSizeLookup());
                recyclerView.setLayoutManager(gridLayout);
                break;
            case IStoreHomePresenter.LAYOUT_LINEAR:
                LinearLayoutManager linearLayout = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(linearLayout);
                break;
        }
    }

    @Override
    public void openCategoryDrawer() {
        drawerLayout.openDrawer(categoryDrawer);
    }

    @Override
    public void closeCategoryDrawer() {
        drawerLayout.closeDrawer(categoryDrawer);
    }

    @Override
    public boolean isCategoryDrawerOpen() {
        return drawerLayout.isDrawerOpen(categoryDrawer);
    }

    @Override
    public void showShareDialog() {
        // Opens nothing while the activity is finishing. getActivity returns this activity, so the
        // null check never fires.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // An earlier dialog is dismissed first, so at most one share dialog is showing.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }

        shareDialog = DialogUtils.showShareDialog(getActivity(), new ShareDialog.OnShareClickListener() {
            @Override
            public void onShare(IShare.Platform platform) {
                presenter.shareStore(platform);
                // The shareDialog field is read at click time. It still refers to this dialog
                // because a later call replaces the field only after dismissing this one.
                shareDialog.dismiss();
            }
        });
    }

    @Override
    public void confirmShareToSina() {
        // Asks for confirmation first. The handler passed here calls shareToSina and then
        // dismisses the dialog.
        DialogUtils.showConfirmDialogByRes(getActivity(),
                R.string.dialog_share_to_sina_title,
                R.string.dialog_share_to_sina_msg,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.shareToSina();
                        dialogInterface.dismiss();
                    }
                });
    }
}
