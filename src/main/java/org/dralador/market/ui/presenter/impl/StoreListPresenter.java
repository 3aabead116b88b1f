/*
 * Runs a store search screen. loadStores fetches page 1 for the keyword held in the activity
 * Intent's "key" extra and replaces searchResult. When the list is scrolled down to its last item,
 * loadNextPage appends the following pages into that same result. The adapter is built in
 * attachView with this presenter and reads state back through getStoreSearch, isNoMoreData and
 * hasMore, so attachView must run before any request callback notifies it. Click listeners find a
 * store by its adapter position in searchResult's data to open it, open one of its goods, or
 * follow or unfollow it; unfollowing asks for confirmation first.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.lanveza.data.request.RequestCallback;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.bean.v2.GoodsData;
import org.dralador.market.ui.model.bean.v2.StoreSearch;
import org.dralador.market.ui.model.bean.v2.SupplierData;
import org.dralador.market.ui.model.request.SupplierFollowCancelRequestBuilder;
import org.dralador.market.ui.model.request.SupplierFollowRequestBuilder;
import org.dralador.market.ui.model.request.v2.StoreSearchRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IStoreListPresenter;
import org.dralador.market.ui.presenter.adapter.StoreListAdapter;
import org.dralador.market.ui.view.IStoreListView;

public class StoreListPresenter extends Presenter<IStoreListView>
        implements IStoreListPresenter<IStoreListView> {

    /**
     * Last page number fetched successfully. loadStores resets it to 1, and loadNextPage
     * increments it only when the server answers with code 0.
     */
    private int page = 1;
    private StoreListAdapter adapter;
    /**
     * Null until the first successful search. loadStores checks whether it is null to decide
     * between showing the full loading view and keeping the current list on screen.
     */
    private StoreSearch searchResult;

    /**
     * Set when a later page comes back empty, and cleared by every successful first-page search.
     * The adapter can read it through isNoMoreData.
     */
    private boolean noMoreData = false;
    /**
     * Guards loadNextPage against overlapping requests while scroll events keep arriving. Both
     * callbacks clear it.
     */
    private boolean loadingMore = false;
    /**
     * Derived from the size of the first page only; later pages never change it.
     */
    private boolean hasMore = true;

    @Override
    public void attachView(IStoreListView view) {
        super.attachView(view);
        this.adapter = new StoreListAdapter(this);
    }

    @Override
    public void loadStores() {
        // The full loading view appears only before anything has loaded. A new search from the
        // search box keeps the old results visible until the new ones arrive.
        if(searchResult == null) {
            view.showLoadingView();
        } else {
            view.hideLoadingView();
        }

        // The keyword comes from the Intent's "key" extra, which a search from the box updates to
        // the typed term.
        String keyword = view.getActivity().getIntent().getStringExtra("key");
        //设置搜索框文字
        view.setKeyword(keyword);

        // This request always asks for page 1, passed as a string, no matter how far the user has
        // scrolled.
        StoreSearchRequestBuilder builder = new StoreSearchRequestBuilder()
                .setKeyword(keyword)
                .setUserId(LocalStorage.getUid(view.getContext()))
                .setPage("1");

        builder.build().execute(StoreSearch.class, new RequestCallback<StoreSearch>() {
            @Override
            public void onSuccess(StoreSearch result, String json, String cookie, boolean isLocal) {
                // Resetting to 1 here makes the next scroll request page "2" for the new keyword.
                page = 1;
                searchResult = result;


                // For example, a first page with 2 stores sets hasMore to false, and a first page
                // with 3 or more sets it to true.
                if(result.getData().size() < 3) {
                    hasMore = false;
                } else {
                    hasMore = true;
                }
                noMoreData = false;
                adapter.notifyDataSetChanged();
                view.hideLoadingView();
            }

            @Override
            public void onError(Exception error, String json, boolean isLocal) {
                // On error, searchResult keeps whatever it held before, so a failed re-search
                // leaves the previous list in place.
                view.hideLoadingView();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Requests the page after the current one, so with page = 1 it sends "2". It reads the keyword
     * from the Intent again, so it always follows the most recent search term.
     */
    private void loadNextPage() {
        if(! loadingMore) {
            String keyword = view.getActivity().getIntent().getStringExtra("key");
            String nextPage = String.valueOf(page + 1);

            // Set before the request is sent, so further scroll callbacks while it is pending make
            // no second request.
            loadingMore = true;
            StoreSearchRequestBuilder builder = new StoreSearchRequestBuilder()
                    .setKeyword(keyword)
                    .setUserId(LocalStorage.getUid(view.getContext()))
                    .setPage(nextPage);
            builder.build().execute(StoreSearch.class, new RequestCallback<StoreSearch>() {
                @Override
                public void onSuccess(StoreSearch result, String json, String cookie, boolean isLocal) {
                    // A non-zero code leaves page and the list untouched, so the next scroll asks
                    // for the same page again.
                    if(result.getCode() == 0) {
                        page ++;
                        List<SupplierData> nextPageData = result.getData();

                        if(nextPageData.size() > 0) {
                            // New stores are appended into the list held by the first-page result,
                            // so a first page must have loaded before this runs.
                            searchResult.getData().addAll(nextPageData);
                            adapter.notifyDataSetChanged();
                        } else {
                            noMoreData = true;
                            // Only the last adapter item is refreshed; with 10 items that is
                            // position 9. This lets the last item reflect noMoreData without
                            // rebinding the whole list.
                            adapter.notifyItemChanged(adapter.getItemCount() - 1);
                        }
                    }
                    loadingMore = false;
                }

                @Override
                public void onError(Exception error, String json, boolean isLocal) {
                    loadingMore = false;
                }
            });
        }
    }


    @Override
    public View.OnClickListener getCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outer field is qualified because the onClick parameter, also named view,
                // shadows it.
                StoreListPresenter.this.view.finishPage();
            }
        };
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        };
    }

    @Override
    public View.OnClickListener getStoreClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the listener is created and used to look up the
                // store only when the click happens.
                SupplierData supp = searchResult.getData().get(position);
                StoreListPresenter.this.view.openStoreHome(supp.getSupplier_id());
            }
        };
    }

    @Override
    public StoreListAdapter getStoreAdapter() {
        return adapter;
    }

    @Override
    public StoreSearch getStoreSearch() {
        return searchResult;
    }

    @Override
    public TextView.OnEditorActionListener getEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                switch (actionId) {
                    // IME_NULL is reported for an Enter key press, so Enter and the keyboard's
                    // search action trigger the same search.
                    case EditorInfo.IME_NULL:
                    case EditorInfo.IME_ACTION_SEARCH:
                        String key = StoreListPresenter.this.view.getKeyword();
                        // A null or empty term does nothing, so the previous search and its
                        // results stay in place.
                        if(key != null && key.length() != 0) {
                            // Writing the term back into the Intent is how loadStores, and every
                            // later loadNextPage, pick up the new keyword.
                            StoreListPresenter.this.view.getActivity().getIntent().putExtra("key", key);
                            loadStores();
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes every editor action, including the ones this switch
                // ignores.
                return true;
            }
        };
    }

    @Override
    public View.OnClickListener getSearchBoxClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoreListPresenter.this.view.openSearchTag();
            }
        };
    }

    @Override
    public View.OnClickListener getGoodsClickListener(final int index, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SupplierData supp = searchResult.getData().get(position);
                // index selects a goods entry within the store; position selects the store. A null
                // goods entry is ignored.
                GoodsData goods = supp.getGoods_list().get(index);
                if (goods != null) {
                    StoreListPresenter.this.view.openGoodsDetail(goods.getGoods_id());
                }
            }
        };
    }

    @Override
    public View.OnClickListener getFollowClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user who is not logged in is sent to login, and the follow state stays
                // unchanged.
                if (!LocalStorage.isLogin(StoreListPresenter.this.view.getContext())) {
                    StoreListPresenter.this.view.openLogin();
                } else {
                    toggleFollow(position);
                }
            }
        };
    }

    @Override
    public RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {

            // Holds the direction of the most recent onScrolled call and is read when the scroll
            // state changes.
            private boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = mLayoutManager.findLastVisibleItemPosition();
                int nextPosition = position + 1;
                // Loads more only when the item after the last visible one would be past the end
                // and the last scroll moved down. For example, with 12 items and item 11 visible,
                // nextPosition is 12, which equals the count.
                if (nextPosition == adapter.getItemCount() && scrolledDown) {
                    loadNextPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy > 0表示手指向上滑动(手指从屏幕上的x,y=1080,1920滑到1080,0)
                //dy < 0表示手指向下滑动(手指从屏幕上的x,y=1080,0滑到1080,1920)
                scrolledDown = dy > 0;
            }
        };
    }

    @Override
    public boolean isNoMoreData() {
        return noMoreData;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    /**
     * An is_collection value of "1" marks a store that is already followed. Only unfollowing asks
     * for confirmation; following is sent at once.
     */
    private void toggleFollow(final int position) {
        final SupplierData supp = searchResult.getData().get(position);
        if ("1".equals(supp.getIs_collection())) {
            DialogUtils.showConfirmDialogByRes(view.getActivity(),
                    R.string.dialog_supplier_follow_cancel_title,
                    R.string.dialog_supplier_follow_cancel_msg,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            unfollowSupplier(supp.getSupplier_id(), position);
                            dialog.dismiss();
                        }
                    });
        } else {
            followSupplier(supp.getSupplier_id(), position);
        }
    }

    /**
     * On code 0, the store is marked "1" and only its row is redrawn. The server's info message is
     * shown whether or not the request succeeded.
     */
    private void followSupplier(final String suppId, final int position) {
        view.showProgressDialog(null);
        SupplierFollowRequestBuilder builder = new SupplierFollowRequestBuilder(
                LocalStorage.getUid(view.getContext()), suppId);
        builder.build().execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, String json, String cookie, boolean isLocal) {
                if (result.getCode() == 0) {
                    searchResult.getData().get(position).setIs_collection("1");
                    adapter.notifyItemChanged(position);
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

    /**
     * Mirrors followSupplier but sets "0". It is called from the confirmation dialog's button.
     */
    private void unfollowSupplier(final String suppId, final int position) {
        SupplierFollowCancelRequestBuilder builder = new SupplierFollowCancelRequestBuilder(
                LocalStorage.getUid(view.getContext()), suppId);
        builder.build().execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, String json, String cookie, boolean isLocal) {
                if (result.getCode() == 0) {
                    searchResult.getData().get(position).setIs_collection("0");
                    adapter.notifyItemChanged(position);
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
}
