/*
 * Presenter for a store home screen. It reads the store id from the hosting activity's "store_id"
 * intent extra and fetches that store's goods one page at a time, using the chosen sort field,
 * sort order and category. The result is kept in storeShow, which the adapters and click listeners
 * read. attachView must run first, because it creates the adapters and the share helper that later
 * callbacks use. loadHome replaces the list with page one, the scroll listener calls loadNextPage
 * to append further pages, and sort or category clicks change state and call loadHome again;
 * follow and share actions work from the loaded store data and report through view tips.
 */
package org.dralador.market.ui.presenter.impl;

import org.dralador.market.ui.presenter.adapter.StoreHomeMoreAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;
import cn.lanveza.pulltorefresh.PullRefreshLayout;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.share.IShare;
import org.dralador.market.support.share.ShareListener;
import org.dralador.market.support.share.UMShare;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.bean.v2.GoodsData;
import org.dralador.market.ui.model.bean.v2.StoreCategory;
import org.dralador.market.ui.model.bean.v2.StoreShow;
import org.dralador.market.ui.model.bean.v2.SupplierData;
import org.dralador.market.ui.model.request.SupplierFollowCancelRequestBuilder;
import org.dralador.market.ui.model.request.SupplierFollowRequestBuilder;
import org.dralador.market.ui.model.request.v2.StoreCategoryRequestBuilder;
import org.dralador.market.ui.model.request.v2.StoreShowRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IStoreHomePresenter;
import org.dralador.market.ui.presenter.adapter.StoreHomeAdapter;
import org.dralador.market.ui.presenter.adapter.StoreHomeCategoryAdapter;
import org.dralador.market.ui.view.IStoreHomeView;

public class StoreHomePresenter extends Presenter<IStoreHomeView> implements IStoreHomePresenter<IStoreHomeView> {

    private static final String TAG = "StoreHomePresenter";

    /**
     * Latest page-one response, null until loadHome first succeeds. Later pages are appended into
     * its goods list, and the goods, banner and more-menu listeners read it without a null check,
     * so they rely on a successful load.
     */
    private StoreShow storeShow;

    private StoreHomeAdapter adapter;

    private IShare share;

    /**
     * Number of the last page merged into storeShow. Each successful loadHome resets it to 1, and
     * it advances only when a next page comes back with goods.
     */
    private int page = 1;

    /**
     * Set when a next-page request returns no goods, so isNoMore reports the end; a successful
     * loadHome clears it.
     */
    private boolean noMore = false;

    /**
     * Sort field sent with every page request; the sort listener replaces it, and getSortField
     * exposes it.
     */
    private String sortField = "add_time";

    /**
     * Sort direction, either "desc" or "asc". Only the price button ever sets "asc".
     */
    private String sortOrder = "desc";

    /**
     * Keeps loadNextPage to one request in flight. Both the success and error callbacks clear it,
     * so a failed request can be retried by scrolling again.
     */
    private boolean loadingMore = false;

    private StoreCategory category;

    private StoreHomeCategoryAdapter categoryAdapter;

    /**
     * Current layout mode returned by getLayoutMode. The layout toggle listener switches it
     * between LAYOUT_LINEAR and LAYOUT_GRID.
     */
    private int checkedValue = LAYOUT_GRID;

    /**
     * Category filter passed to every page request. It stays null until a category item is clicked
     * and then keeps the last chosen id.
     */
    private String categoryId = null;

    /**
     * Derived from the size of page one only; later pages do not update it.
     */
    private boolean hasMore = true;

    @Override
    public void attachView(IStoreHomeView view) {
        super.attachView(view);
        // Both adapters are built here, so getHomeAdapter and getCategoryAdapter return null until
        // attachView has run.
        this.adapter = new StoreHomeAdapter(this);
        this.categoryAdapter = new StoreHomeCategoryAdapter(this);
        share = new UMShare();
    }

    @Override
    public void loadHome() {
        // The full-screen loading view appears only while nothing is loaded yet. On a refresh or
        // re-sort the old content stays visible until the reply arrives.
        if (storeShow == null) {
            view.showLoadingView();
        } else {
            view.hideLoadingView();
        }
        Intent i = view.getActivity().getIntent();
        // Without a store id, no request is made.
        if (i.hasExtra("store_id")) {
            final String suppId = i.getStringExtra("store_id");
            // Always asks for page "1" with the current sort and category, so any change to these
            // starts the list over rather than merging into it.
            new StoreShowRequestBuilder(IRequest.NETWORK_ONLY).setUserId(LocalStorage.getUid(view.getContext()))
                    .setSupplierId(suppId)
                    .setField(sortField)
                    .setOrder(sortOrder)
                    .setCatId(categoryId)
                    .setPage("1").build()
                    .execute(StoreShow.class, new RequestCallback<StoreShow>() {
                        @Override
                        public void onSuccess(StoreShow result, String json, String cookie, boolean isLocal) {
                            // Paging restarts here, so the next scroll-triggered load asks for
                            // page 2.
                            page = 1;
                            storeShow = result;
                            SupplierData supp = storeShow.getData();
                            // Fewer than four goods on page one marks the store as having no more.
                            // For example, 3 goods give hasMore false, while 4 or more give true.
                            if (supp.getGoods_list().size() < 4) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            view.setTitle(supp.getSupplier_name());
                            // The whole goods list was replaced, so every item is rebound rather
                            // than a range.
                            adapter.notifyDataSetChanged();
                            view.setRefreshing(false);
                            view.hideProgressDialog();
                            view.hideLoadingView();
                            // Cleared because a new first page may have further pages even if an
                            // earlier list had ended.
                            noMore = false;
                        }

                        @Override
                        public void onError(Exception error, String json, boolean isLocal) {
                            // On failure storeShow keeps its previous contents; only the refresh,
                            // progress and loading indicators are dismissed.
                            view.setRefreshing(false);
                            view.hideProgressDialog();
                            view.hideLoadingView();
                        }
                    });
        }

    }

    @Override
    public StoreHomeAdapter getHomeAdapter() {
        return adapter;
    }

    @Override
    public View.OnClickListener getGoodsClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position indexes storeShow's goods list directly, with no header offset
                // subtracted, so the adapter must pass the goods index. Appended pages live in the
                // same list, so later indexes resolve too.
                GoodsData goodsData = storeShow.getData().getGoods_list().get(position);
                view.openGoodsDetail(goodsData.getGoods_id());
            }
        };
    }

    @Override
    public View.OnClickListener getMoreClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.showMorePopup(v);
            }
        };
    }

    @Override
    public AdapterView.OnItemClickListener getItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                SupplierData supp = storeShow.getData();
                // position is matched against the StoreHomeMoreAdapter item constants; any other
                // row is ignored.
                switch (position) {
                    case StoreHomeMoreAdapter.ITEM_RESUME:
                        view.openStoreResume(supp.getSupplier_id());
                        break;
                    case StoreHomeMoreAdapter.ITEM_PHONE_CALL:
                        // A null or empty phone number shows the no-phone tip instead of starting
                        // a call.
                        if (!TextUtils.isEmpty(supp.getTel())) {
                            view.callStore(supp.getTel());
                        } else {
                            view.showTips(view.getContext().getString(R.string.store_no_call));
                        }
                        break;
                    case StoreHomeMoreAdapter.ITEM_SHARE_STORE:
                        view.showShareDialog();
                        break;
                    default:
                        break;
                }

            }
        };
    }

    @Override
    public RecyclerView.OnScrollListener getScrollListener() {

        return new RecyclerView.OnScrollListener() {

            // Remembers the direction of the most recent onScrolled call. A scroll that settles at
            // the bottom after moving upward therefore does not trigger a load.
            private boolean isScrollingDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast works in both layout modes, because GridLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findLastVisibleItemPosition();
                Log.e(TAG, "onScrollStateChanged" + isScrollingDown);
                // This fires only when the last adapter item is visible while scrolling down. For
                // example, with 21 items and last visible position 20, 20 + 1 == 21 triggers
                // loadNextPage with the current category.
                if (position + 1 == adapter.getItemCount() && isScrollingDown) {
                    Log.e(TAG, "request read more" + position);
                    // the last item, load next page
                    loadNextPage(categoryId);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isScrollingDown = dy > 0;
                // Runs on every scroll delta so the view can update its scroll-to-top button.
                view.updateScrollTopButton();
            }
        };
    }

    @Override
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize;
                // view types 0 and 3 take the full row
                switch (adapter.getItemViewType(position)) {
                    case StoreHomeAdapter.TYPE_HEADER:
                    case StoreHomeAdapter.TYPE_FOOTER:
                        // A span size of 2 lets the header and footer fill the row when the grid
                        // has two spans; every other item takes one span.
                        spanSize = 2;
                        break;
                    default:
                        spanSize = 1;
                }
                return spanSize;
            }
        };
    }

    @Override
    public View.OnClickListener getFollowClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login checks and the confirmation dialog are handled in toggleFollow, so the
                // click itself only delegates.
                toggleFollow();
            }
        };
    }

    @Override
    public View.OnClickListener getSortClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Time, sales and popularity always sort descending. Price flips the direction
                    // on each tap: from the default "desc" the first price tap gives "asc", and
                    // the next gives "desc" again.
                    case R.id.byTime:
                        sortOrder = "desc";
                        sortField = "add_time";
                        break;
                    case R.id.bySales:
                        sortOrder = "desc";
                        sortField = "sales_number";
                        break;
                    case R.id.byPopularity:
                        sortOrder = "desc";
                        sortField = "click_count";
                        break;
                    case R.id.byPrice:
                        sortField = "shop_price";
                        if ("desc".equals(sortOrder)) {
                            sortOrder = "asc";
                        } else {
                            sortOrder = "desc";
                        }
                        break;
                }
                // Re-fetches page one with the new sort, which also resets paging and the end
                // flag.
                loadHome();
            }
        };
    }

    @Override
    public View.OnClickListener getBannerClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupplierData supp = storeShow.getData();
                view.openStoreResume(supp.getSupplier_id());
            }
        };
    }

    @Override
    public boolean isNoMore() {
        return noMore;
    }

    @Override
    public StoreShow getStoreShow() {
        return storeShow;
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.finishPage();
            }
        };
    }

    @Override
    public PullRefreshLayout.OnRefreshListener getRefreshListener() {
        return new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no store id there is nothing to reload, so the refresh spinner is stopped
                // at once.
                if (view.getActivity().getIntent().hasExtra("store_id")) {
                    loadHome();
                } else {
                    view.setRefreshing(false);
                }
            }
        };
    }

    private void loadNextPage(String catId) {

        // A scroll event that arrives while a request is pending is dropped, not queued.
        if (!loadingMore) {
            loadingMore = true;
            Intent i = view.getActivity().getIntent();
            if (i.hasExtra("store_id")) {
                final String suppId = i.getStringExtra("store_id");
                // The page counter is not advanced until a non-empty reply arrives. An empty or
                // failed request therefore asks for the same page number again next time; for
                // example, after page 1 the request is "2".
                final String nextPage = String.valueOf(page + 1);
                new StoreShowRequestBuilder(IRequest.NETWORK_ONLY).setUserId(LocalStorage.getUid(view.getContext()))
                        .setSupplierId(suppId)
                        .setField(sortField)
                        .setOrder(sortOrder)
                        .setPage(nextPage)
                        .setCatId(catId)
                        .build()
                        .execute(StoreShow.class, new RequestCallback<StoreShow>() {
                            @Override
                            public void onSuccess(StoreShow result, String json, String cookie, boolean isLocal) {
                                loadingMore = false;
                                List<GoodsData> moreGoods = result.getData().getGoods_list();
                                if (moreGoods.size() > 0) {
                                    page++;
                                    // New goods are appended to storeShow's own list, so goods
                                    // click positions keep counting past the first page.
                                    storeShow.getData().getGoods_list().addAll(moreGoods);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // no more data, show no more tip
                                    noMore = true;
                                    // Only the last adapter item is rebound, so it can show the
                                    // end tip through isNoMore.
                                    adapter.notifyItemChanged(adapter.getItemCount() - 1);

                                }
                            }

                            @Override
                            public void onError(Exception error, String json, boolean isLocal) {
                                loadingMore = false;

                            }
                        });
            }
        }
    }

    private void toggleFollow() {
        // Following needs a logged-in user; otherwise the view opens the login screen and no
        // request is sent.
        if (!LocalStorage.isLogin(view.getContext())) {
            view.openLogin();
        } else {
            Intent i = view.getActivity().getIntent();
            if (i.hasExtra("store_id")) {
                final String storeId = i.getStringExtra("store_id");
                // An is_collection value of "1" marks the store as already followed. Unfollowing
                // goes through a confirmation dialog, while following starts right away.
                if ("1".equals(storeShow.getData().getIs_collection())) {
                    DialogUtils.showConfirmDialogByRes(view.getActivity(), R.string.dialog_supplier_follow_cancel_title, R.string.dialog_supplier_follow_cancel_msg, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            unfollow(storeId);
                            dialog.dismiss();
                        }
                    });
                } else {
                    follow(storeId);
                }
            }
        }
    }

    private void follow(String supplierId) {
        // The progress dialog is hidden in both callbacks, so it cannot stay on screen after the
        // request finishes.
        view.showProgressDialog(null);
        String uid = LocalStorage.getUid(view.getActivity());
        IRequest request = new SupplierFollowRequestBuilder(uid, supplierId).build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, String json, String cookie, boolean isLocal) {
                // Code 0 means success. The follow flag is updated locally and only item 0 is
                // rebound, instead of reloading the store.
                if (result.getCode() == 0) {
                    storeShow.getData().setIs_collection("1");
                    adapter.notifyItemChanged(0);
                    view.showTips(result.getInfo(), true);
                } else {
                    view.showTips(result.getInfo(), false);
                }
                view.hideProgressDialog();
            }

            @Override
            public void onError(Exception error, String json, boolean isLocal) {
                view.hideProgressDialog();
            }
        });
    }

    private void unfollow(String supplierId) {
        view.showProgressDialog(null);
        String uid = LocalStorage.getUid(view.getActivity());
        IRequest request = new SupplierFollowCancelRequestBuilder(uid, supplierId).build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, String json, String cookie, boolean isLocal) {
                if (result.getCode() == 0) {
                    // On success the local flag is set back to "0", so the next toggle follows
                    // again without a reload.
                    storeShow.getData().setIs_collection("0");
                    adapter.notifyItemChanged(0);
                }
                view.showTips(result.getInfo(), true);
                view.hideProgressDialog();
            }

            @Override
            public void onError(Exception error, String json, boolean isLocal) {
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public StoreHomeCategoryAdapter getCategoryAdapter() {
        return categoryAdapter;
    }

    @Override
    public StoreCategory getCategories() {
        return category;
    }

    @Override
    public View.OnClickListener getCategoryItemClickListener(final int pos) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pos indexes the categories loaded by loadCategories, so that result must have arrived
                // first. The chosen id stays in effect for every later loadHome.
                String catId = category.getData().get(pos).getCat_id();
                categoryId = catId;
                // Rebinds the category list so it can redraw against the newly selected id.
                categoryAdapter.notifyDataSetChanged();
                loadHome();
                view.closeCategoryDrawer();
                // The progress dialog shown after loadHome starts is dismissed by loadHome's
                // success or error callback.
                view.showProgressDialog(null);

            }
        };
    }

    @Override
    public CompoundButton.OnCheckedChangeListener getLayoutToggleListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Linear when checked and grid otherwise. getLayoutMode returns this value.
                if (buttonView.isChecked()) {
                    checkedValue = LAYOUT_LINEAR;
                } else {
                    checkedValue = LAYOUT_GRID;
                }
                // The view rebuilds its layout manager and reads the new mode from getLayoutMode.
                view.updateLayoutManager();
            }
        };
    }

    @Override
    public int getLayoutMode() {
        return checkedValue;
    }

    @Override
    public void loadCategories() {
        // The store id is read without a hasExtra check. On error, category keeps its previous
        // value and the drawer content does not change.
        String suppId = view.getActivity().getIntent().getStringExtra("store_id");
        new StoreCategoryRequestBuilder().setSupplierId(suppId).build().execute(StoreCategory.class, new RequestCallback<StoreCategory>() {
            @Override
            public void onSuccess(StoreCategory result, String json, String cookie, boolean isLocal) {
                category = result;
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception error, String json, boolean isLocal) {

            }
        });
    }

    @Override
    public View.OnClickListener getCategoryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button both opens and closes the drawer, depending on its current
                // state.
                if (view.isCategoryDrawerOpen()) {
                    view.closeCategoryDrawer();
                } else {
                    view.openCategoryDrawer();
                }
            }
        };
    }

    @Override
    public String getSortField() {
        return sortField;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public String getSelectedCategoryId() {
        return categoryId;
    }

    @Override
    public String getSortOrder() {
        return sortOrder;
    }

    @Override
    public void shareStore(IShare.Platform platform) {

        SHARE_MEDIA share_media;
        // Maps the app's platform enum to the share SDK's media types.
        switch (platform) {
            case WEIXIN:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case PENGYOU:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case QQ_ZONE:
                share_media = SHARE_MEDIA.QZONE;
                break;
            case QQ:
                share_media = SHARE_MEDIA.QQ;
                break;
            case SINA:
                // Sina is not shared here. The view is asked to confirm first, and shareToSina
                // performs the actual share.
                view.confirmShareToSina();
                return;
            default:
                // Platforms without a mapping do nothing.
                return;
        }
        share(share_media);
    }

    @Override
    public void shareToSina() {
        share(SHARE_MEDIA.SINA);
    }

    private void share(SHARE_MEDIA share_media) {
        String suppId = view.getActivity().getIntent().getStringExtra("store_id");
        UMImage shareImage = new UMImage(view.getActivity(), R.mipmap.ic_store_share);
        String title;
        // Before the store has loaded, the title falls back to a string resource instead of the
        // supplier name.
        if (storeShow != null && storeShow.getData() != null) {
            SupplierData supp = storeShow.getData();
            title = supp.getSupplier_name();
        } else {
            title = view.getActivity().getString(R.string.store_share_title);
        }
        String description = view.getActivity().getString(R.string.store_share_content);
        // A non-empty store keyword is added to the description on its own line.
        if (storeShow != null && storeShow.getData() != null && !TextUtils.isEmpty(storeShow.getData().getKeyword())) {
            description = description + "\n" + storeShow.getData().getKeyword();
        }
        // The shared link carries the store id from the intent, and every share result goes to
        // shareListener.
        share.share(view.getActivity(), share_media, title, description, "http://share.store.example/shop.html?id=" + suppId, shareImage, shareListener);
    }

    /**
     * Cancel is ignored. Success shows a fixed positive tip, and an error passes the SDK's message
     * to a negative tip.
     */
    ShareListener shareListener = new ShareListener() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onSuccess() {
            view.showTips(view.getActivity().getString(R.string.tips_share_success), true);
        }

        @Override
        public void onError(String msg) {
            view.showTips(msg, false);
        }
    };

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // The hosting activity's onActivityResult must forward its results here so the share
        // helper receives them.
        share.onActivityResult(requestCode, resultCode, data);
    }
}
