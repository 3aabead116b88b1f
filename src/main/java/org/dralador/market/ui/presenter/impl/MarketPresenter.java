/*
 * Presenter for the market home screen. It loads a home index response, turns its banners into a
 * list of image URLs, and keeps a goods list that a MarketAdapter shows. More goods pages are
 * fetched when the list is scrolled to its end. attachView must run before any load, since it
 * creates the lists and the adapter that the request callbacks and getters use. Each response, a
 * reload or a further page, replaces homeIndex, and the banner, ad, store and new-goods click
 * listeners read from whichever response is current when they are clicked.
 */
package org.dralador.market.ui.presenter.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.lanveza.data.request.RequestCallback;
import cn.lanveza.pulltorefresh.PullRefreshLayout;

import com.allthelucky.common.view.ImageIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.AdLinkParser;
import org.dralador.market.support.utils.RandomUtil;
import org.dralador.market.support.utils.UmengUtils;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.Goods;
import org.dralador.market.ui.model.bean.v2.AdBean;
import org.dralador.market.ui.model.bean.v2.HomeIndex;
import org.dralador.market.ui.model.request.v2.HomeIndexRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IMarketPresenter;
import org.dralador.market.ui.presenter.adapter.MarketAdapter;
import org.dralador.market.ui.utils.AdsViewBuilder;
import org.dralador.market.ui.utils.ShowcaseBuilder;
import org.dralador.market.ui.utils.ShowcaseItemSetter;
import org.dralador.market.ui.view.IMarketView;

/**
 * The `view` field used throughout is inherited from Presenter and is typed by IMarketView.
 */
public class MarketPresenter extends Presenter<IMarketView> implements IMarketPresenter<IMarketView> {

    private static final String TAG = "MarketPresenter";

    private static final String IMAGE_BASE_URL = "http://www.shop.example/data/afficheimg/";
    /**
     * The last successful response from loadHome or loadNextPage. It is null until the first
     * success.
     */
    private HomeIndex homeIndex;
    /**
     * Holds the ad_file of each banner, in response order. updateBanners clears and refills this
     * same instance, so a list got from getBannerUrls reflects later reloads.
     */
    private List<String> bannerImages;
    /**
     * Returned by getIndicatorViews and filled by updateAds.
     */
    private List<View> adViews;
    private List<View> storeViews;
    /**
     * Created in attachView around this presenter. notifyDataSetChanged is called after every
     * change to goodsList.
     */
    private MarketAdapter<IMarketPresenter> adapter;
    /**
     * Maps a floor key to the zero-based page of three goods its showcase currently shows.
     */
    private HashMap<String, Integer> pageIndexes;
    // 列表中的商品
    private List<Goods> goodsList;
    /**
     * Set when a page response carries no goods, and cleared when a page adds goods.
     */
    private boolean noMoreData = false;
    /**
     * Number of the last goods page loaded. For example, after a reload it is 1, so loadNextPage
     * asks for page 2. If that page returns goods it becomes 2, and the next request asks for 3.
     */
    private int currentPage = 1;
    // true while a loadNextPage page request has not yet returned
    private boolean pageRequesting = false;

    /**
     * Creates fresh, empty state on every attach, so re-attaching drops the goods, banners and
     * floor pages gathered before.
     */
    @Override
    public void attachView(IMarketView mvpView) {
        super.attachView(mvpView);
        pageIndexes = new HashMap<>();
        goodsList = new ArrayList<>();
        adViews = new ArrayList<>();
        storeViews = new ArrayList<>();
        bannerImages = new ArrayList<>();
        adapter = new MarketAdapter<>(this);
        mvpView.bindSearchClick();
    }


    @Override
    public void loadHome() {
        // The full loading view appears only when nothing is listed yet. On a pull-to-refresh, the
        // goods already shown stay visible while the request runs.
        if (goodsList == null || goodsList.isEmpty()) {
            view.showLoadingView();
        } else {
            view.hideLoadingView();
        }
        // The request completes through the callback, so the list changes only inside onSuccess.
        new HomeIndexRequestBuilder().build().execute(HomeIndex.class, new RequestCallback<HomeIndex>() {
            @Override
            public void onSuccess(HomeIndex result, String json, String cookie, boolean isLocal) {
                homeIndex = result;

                updateBanners();
                // A reload replaces the list rather than appending and restarts paging at page 1,
                // so the next loadNextPage asks for page 2.
                goodsList.clear();
                currentPage = 1;
                // getData() is dereferenced whenever the result is non-null. If the response has
                // no goods, the list stays empty after the clear above.
                if (homeIndex != null && homeIndex.getData().getGoods() != null) {
                    goodsList.addAll(homeIndex.getData().getGoods());
                }

                adapter.notifyDataSetChanged();
                // Both success and error dismiss the refresh spinner and the loading view, so
                // neither stays up after a request ends.
                view.setRefreshing(false);
                view.hideLoadingView();
            }

            @Override
            public void onError(Exception error, String json, boolean isLocal) {
                view.setRefreshing(false);
                view.hideLoadingView();
            }
        });
    }

    @Override
    public void loadNextPage() {
        // Set before the request so the scroll listener does not start a second request for the
        // same page. Both callbacks clear it.
        pageRequesting = true;
        // currentPage advances only when a page brings goods. A failed or empty page is therefore
        // asked for again, with the same number, on the next scroll to the end.
        new HomeIndexRequestBuilder().withPage(currentPage + 1).build().execute(HomeIndex.class, new RequestCallback<HomeIndex>() {
            @Override
            public void onSuccess(HomeIndex result, String json, String cookie, boolean isLocal) {
                pageRequesting = false;
                // Overwrites the home response with the page response, which is what the listeners
                // reading homeIndex see afterwards.
                homeIndex = result;
                // an empty page means there is no more data
                if (homeIndex != null && homeIndex.getData().getGoods() != null
                        && homeIndex.getData().getGoods().size() > 0) {
                    goodsList.addAll(homeIndex.getData().getGoods());
                    currentPage++;
                    noMoreData = false;
                } else {
                    noMoreData = true;
                }

                adapter.notifyDataSetChanged();
                view.setRefreshing(false);
            }

            @Override
            public void onError(Exception error, String json, boolean isLocal) {
                pageRequesting = false;
                view.setRefreshing(false);
            }
        });
    }

    @Override
    public View.OnClickListener getScrollTopClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.scrollToTop();
            }
        };
    }

    /**
     * Each call returns a new listener with its own scroll direction flag.
     */
    @Override
    public RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            // Tracks the direction of the latest scroll movement, starting as downward.
            private boolean scrollingDown = true;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The cast requires the RecyclerView to use a LinearLayoutManager or a
                        // subclass, otherwise it throws ClassCastException.
                        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int position = lm.findLastVisibleItemPosition();
                        Log.e(TAG, "scroll position: " + position);
                        // Loads more only when the last visible item is the adapter's last one.
                        // For example, with 21 items and the last visible at position 20, 20 + 1
                        // == 21 triggers. The last movement must also have been downward and no
                        // page request may be in flight.
                        if (position + 1 == adapter.getItemCount() && scrollingDown && !pageRequesting) {
                            Log.e(TAG, "scroll to end");
                            loadNextPage();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved toward the list end. A zero or negative dy
                // counts as not scrolling down.
                if (dy > 0) {
                    scrollingDown = true;
                } else {
                    scrollingDown = false;
                }
                // The view is told about every scroll step, not just those that trigger paging.
                view.onScrollChanged();
            }
        };
    }

    /**
     * The URLs keep the order of the banners in the response, so a banner position from the
     * indicator matches the same index in getBanners() for the click listener.
     */
    private void updateBanners() {
        if (bannerImages == null) {
            bannerImages = new ArrayList<>();
        }
        bannerImages.clear();
        if (homeIndex != null && homeIndex.getData().getBanners() != null) {
            for (AdBean ad : homeIndex.getData().getBanners()) {
                bannerImages.add(ad.getAd_file());
            }
        }
    }

    /**
     * Ads are ignored until a response exists.
     */
    private void updateAds() {
        if (homeIndex == null) {
            return;
        }
        if (adViews == null) {
            adViews = new ArrayList<>();
        }
        adViews.clear();
        List<AdBean> ads = homeIndex.getData().getAds();
        // At least three ads are needed because buildAdsView reads entries 0, 1 and 2.
        if (ads != null && ads.size() >= 3) {
            View adsView = buildAdsView(ads, null, 0);
            adViews.add(adsView);
        }

        List<AdBean> adsbig = homeIndex.getData().getAdsbig();
        if (adsbig != null && adsbig.size() >= 2) {
            View adsView = buildAdsBigView(adsbig, null, 0);
            adViews.add(adsView);
        }
    }

    /**
     * Builds one view showing the first three ads' images. Clicks are dispatched by view id: ad1,
     * ad2 and ad3 open the links of entries 0, 1 and 2. Any other id returns without opening
     * anything.
     */
    private View buildAdsView(final List<AdBean> adsData, String title, int marginTop) {
        final View adsView = AdsViewBuilder.create(
                view.getContext(),
                adsData.get(0).getAd_file(),
                adsData.get(1).getAd_file(),
                adsData.get(2).getAd_file())
                .setTitle(title)
                .setMarginTop(marginTop)
                .onClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url;
                        switch (v.getId()) {
                            case R.id.ad1:
                                Log.d(TAG, "ads1 ad1 onclick");
                                url = adsData.get(0).getAd_link();
                                break;
                            case R.id.ad2:
                                url = adsData.get(1).getAd_link();
                                Log.d(TAG, "ads1 ad2 onclick");
                                break;
                            case R.id.ad3:
                                url = adsData.get(2).getAd_link();
                                Log.d(TAG, "ads1 ad3 onclick");
                                break;
                            default:
                                return;
                        }
                        openLink(url);
                    }
                }).build();
        return adsView;
    }

    private View buildAdsBigView(List<AdBean> adsData, String title, int marginTop) {
        return null;
    }

    /**
     * Link interpretation and navigation are left to AdLinkParser, which gets the view's activity.
     */
    private void openLink(String link) {
        AdLinkParser.parseAndOpen(view.getActivity(), link);
    }

    private void updateStores() {
        if (homeIndex == null) {
            return;
        }
        if (storeViews == null) {
            storeViews = new ArrayList<>();
        }
        storeViews.clear();
        // add storestreet
        List<AdBean> stores = homeIndex.getData().getStores();
        if (stores != null && stores.size() >= 4) {
        }
    }

    @Override
    public void updateFloors() {
    }

    /**
     * Starts the floor's paging at page 0.
     */
    private void resetPage(String key) {
        pageIndexes.put(key, 0);
    }

    /**
     * The page count is the ceiling of size / 3. For example, 7 goods give 2 + 1 = 3 pages (0, 1,
     * 2), and advancing from page 2 fails 3 < 3, so it wraps to 0. Zero goods give limit 0, which
     * keeps the page at 0. The key must already be present, because unboxing a missing entry
     * throws NullPointerException.
     */
    private void advancePage(String key, int size) {
        int currPage = pageIndexes.get(key);
        int limit = size / 3 + (size % 3 == 0 ? 0 : 1);
        if (currPage + 1 < limit) {
            currPage++;
        } else {
            currPage = 0;
        }
        pageIndexes.put(key, currPage);
    }

    /**
     * Like advancePage, this needs the key present, or unboxing the null throws.
     */
    private int getPage(String key) {
        return pageIndexes.get(key);
    }

    /**
     * Exactly three goods, or no floor key, fill the showcase directly. Otherwise the goods are
     * paged under the floor key, which gets page 0 the first time it is seen so fillShowcasePage
     * can read it.
     */
    private View buildShowcase(
            final String floor,
            final List<Goods> goodsList,
            String title,
            String actionText,
            int iconResId,
            int marginTop,
            View.OnClickListener actionOnClick) {

        RelativeLayout showcase = (RelativeLayout) ShowcaseBuilder.fromContext(view.getContext())
                .setActionText(actionText)
                .setTitle(title)
                .setIconResId(iconResId)
                .setMarginTop(marginTop)
                .setActionClickListener(actionOnClick)
                .inflate();

        if (goodsList.size() == 3 || floor == null) {
            fillShowcase(showcase, goodsList);
        } else {
            if (!pageIndexes.containsKey(floor)) {
                resetPage(floor);
            }
            fillShowcasePage(floor, showcase, goodsList);
        }
        return showcase;
    }

    /**
     * Binds goods i into showcase slot i, in list order. Each slot opens its own goods detail when
     * clicked.
     */
    private void fillShowcase(ViewGroup showcase, List<Goods> goodsList) {
        for (int i = 0; i < goodsList.size(); ++i) {
            final Goods goods = goodsList.get(i);
            ShowcaseItemSetter.of(showcase, i)
                    .onClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            view.openGoodsDetail(goods.getGoods_id());
                        }
                    })
                    .setImageUrl(UrlUtils.toAbsoluteUrl(goods.getGoods_thumb()))
                    .setName(goods.getGoods_name())
                    .setPrice(goods.getShop_price())
                    .bind();
        }
    }

    /**
     * Page p covers goods indices 3p to 3p+2, placed in slots i % 3. For example, with 7 goods on
     * page 2 the indices are 6, 7 and 8: goods 6 fills slot 0, and slots 1 and 2 are blanked.
     * Blanking gives them empty strings and a null click listener, so items from a previous page
     * do not remain.
     */
    private void fillShowcasePage(String floor, ViewGroup showcase, List<Goods> goodsList) {
        int curPage = pageIndexes.get(floor);
        for (int i = curPage * 3; i < (curPage + 1) * 3; ++i) {
            if (i < goodsList.size()) {
                final Goods goods = goodsList.get(i);
                ShowcaseItemSetter.of(showcase, i % 3)
                        .onClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                view.openGoodsDetail(goods.getGoods_id());
                            }
                        })
                        .setImageUrl(UrlUtils.toAbsoluteUrl(goods.getGoods_thumb()))
                        .setName(goods.getGoods_name())
                        .setPrice(goods.getShop_price())
                        .bind();
            } else {
                ShowcaseItemSetter.of(showcase, i % 3)
                        .onClick(null)
                        .setImageUrl("")
                        .setName("")
                        .setPrice("")
                        .bind();
            }
        }
    }

    /**
     * The HashSet keeps the chosen indices distinct. Slots are filled in the set's iteration
     * order, not the order the indices were drawn, and at most three are used.
     */
    private void fillShowcaseRandom(ViewGroup showcase, List<Goods> goodsList) {
        HashSet<Integer> randomSet = new HashSet<>();
        RandomUtil.fillRandomSet(0, goodsList.size() - 1, 3, randomSet);

        int i = 0;
        for (int val : randomSet) {
            if (i >= 3) {
                break;
            }
            final Goods goods = goodsList.get(val);
            ShowcaseItemSetter.of(showcase, i)
                    .onClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            view.openGoodsDetail(goods.getGoods_id());
                        }
                    })
                    .setImageUrl(UrlUtils.toAbsoluteUrl(goods.getGoods_thumb()))
                    .setName(goods.getGoods_name())
                    .setPrice(goods.getShop_price())
                    .bind();
            ++i;
        }
    }

    /**
     * Looks up the clicked position in the current response's banners, opens that link, then
     * reports the click with the same link to UmengUtils.
     */
    @Override
    public ImageIndicatorView.OnItemClickListener getBannerItemClickListener() {
        return new ImageIndicatorView.OnItemClickListener() {
            @Override
            public void a(View v, int position) {
                String link = homeIndex.getData().getBanners().get(position).getAd_link();
                openLink(link);
                UmengUtils.onAdsClick(view.getActivity(), link);
            }
        };
    }

    /**
     * A pull-to-refresh runs a full reload, which replaces the goods list and restarts paging.
     */
    @Override
    public PullRefreshLayout.OnRefreshListener getRefreshListener() {
        return new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHome();
            }
        };
    }

    /**
     * The click parameter named view hides the presenter's field, hence the qualified
     * MarketPresenter.this.view.
     */
    @Override
    public View.OnClickListener getSearchClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MarketPresenter.this.view.openSearchTag();
            }
        };
    }

    @Override
    public MarketAdapter getMarketAdapter() {
        return adapter;
    }

    /**
     * The index is captured when the listener is made, but the goods are looked up at click time.
     * After a reload it refers to whichever goods then sit at that position.
     */
    @Override
    public View.OnClickListener getGoodsClickListener(final int goodsIndex) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Goods itemData = goodsList.get(goodsIndex);
                if (itemData != null) {
                    view.openGoodsDetail(itemData.getGoods_id());
                }
            }
        };
    }

    @Override
    public List<String> getBannerUrls() {
        return bannerImages;
    }

    @Override
    public List<View> getIndicatorViews() {
        return adViews;
    }

    @Override
    public List<View> getFloorViews() {
        return storeViews;
    }

    @Override
    public HomeIndex getHomeIndex() {
        return homeIndex;
    }

    @Override
    public List<Goods> getGoodsList() {
        return goodsList;
    }

    @Override
    public boolean isNoMoreData() {
        return noMoreData;
    }

    /**
     * Each entry view is matched by its id to a screen on the view. Unknown ids do nothing.
     */
    @Override
    public View.OnClickListener getEntryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.news:
                        view.openNews();
                        break;

                    case R.id.storeStreet:
                        view.openStoreList();
                        break;

                    case R.id.artisan:
                        view.openMasterList();
                        break;

                    case R.id.category:
                        view.openCategory();
                        break;

                    case R.id.forum:
                        view.openForum();
                        break;

                    case R.id.integralMall:
                        view.openScoreShop();
                        break;

                    case R.id.integral:
                        // The score center is opened only for a logged-in user, as judged by
                        // LocalStorage. Otherwise the login screen opens instead.
                        if (!LocalStorage.isLogin(MarketPresenter.this.view.getActivity())) {
                            MarketPresenter.this.view.openLogin();
                        } else {
                            view.openScoreCenter();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Opens the ad's link and logs an event named from the one-based index. For example, index 0
     * gives "ads_three_1".
     */
    @Override
    public View.OnClickListener getAdClickListener(final int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdBean bean = homeIndex.getData().getAds().get(index);
                openLink(bean.getAd_link());
                String event = "ads_three_" + (index + 1);
                UmengUtils.onEvent(MarketPresenter.this.view.getContext(), event, bean.getAd_link());
            }
        };
    }

    /**
     * Same pattern for stores. For example, index 2 opens the third store's link and logs
     * "hot_store_3".
     */
    @Override
    public View.OnClickListener getStoreClickListener(final int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdBean item = homeIndex.getData().getStores().get(index);
                openLink(item.getAd_link());
                String event = "hot_store_" + (index + 1);
                UmengUtils.onEvent(MarketPresenter.this.view.getContext(), event, item.getAd_link());
            }
        };
    }

    /**
     * Same pattern for large ads, logging "ads_two_" plus the one-based index, with the activity
     * passed to UmengUtils.
     */
    @Override
    public View.OnClickListener getBigAdClickListener(final int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdBean bean = homeIndex.getData().getAdsbig().get(index);
                openLink(bean.getAd_link());
                String event = "ads_two_" + (index + 1);
                UmengUtils.onEvent(MarketPresenter.this.view.getActivity(), event, bean.getAd_link());
            }
        };
    }

    /**
     * Reads the news goods of the current response at click time. Null entries do nothing.
     */
    @Override
    public View.OnClickListener getNewGoodsClickListener(final int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Goods itemData = homeIndex.getData().getNews().get(index);
                if (itemData != null) {
                    view.openGoodsDetail(itemData.getGoods_id());
                }
            }
        };
    }

    /**
     * Opens the store list, the same target as the store street entry.
     */
    @Override
    public View.OnClickListener getMoreStoresClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.openStoreList();
            }
        };
    }

}
