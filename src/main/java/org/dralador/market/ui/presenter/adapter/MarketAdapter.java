/*
 * Builds the market home screen as one list: row 0 is an index block with a banner, quick entries,
 * ads, a hot store floor, a paged new-goods floor and large ads, and each later row is a showcase
 * holding two goods. All data and click listeners come from the presenter of type T during
 * binding. View types encode the row kind plus header and footer flags as decimal digits.
 * onCreateViewHolder builds and decorates the view from them, MarketViewHolder records which
 * container it holds, and onBindViewHolder fills it. goodsPage and goodsPairCount carry the shown
 * new-goods pair across binds and clicks.
 */
package org.dralador.market.ui.presenter.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allthelucky.common.view.network.NetworkImageIndicatorView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.DisplayUtil;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.model.bean.Goods;
import org.dralador.market.ui.model.bean.v2.AdBean;
import org.dralador.market.ui.model.bean.v2.HomeIndex;
import org.dralador.market.ui.presenter.IMarketPresenter;
import org.dralador.market.ui.utils.IndexViewSetter;
import org.dralador.market.ui.utils.Showcase2Builder;
import org.dralador.market.ui.utils.ShowcaseItemSetter;

public class MarketAdapter<T extends IMarketPresenter> extends RecyclerView.Adapter {

    /**
     * Type digits: ones is the kind (TYPE_INDEX or TYPE_SHOWCASE), tens the footer and hundreds
     * the header, so 112 is a showcase row that is both the first showcase row and the last row.
     */
    private static final int FOOTER_FLAG = 10;
    private static final int HEADER_FLAG = 100;
    private static final int TYPE_INDEX = 1;
    private static final int TYPE_SHOWCASE = 2;
    /**
     * Number of new-goods pairs after trimming to an even count; set while the index row is bound
     * and read by the another-group click handler.
     */
    private int goodsPairCount = 0;
    private T presenter;
    /**
     * Zero-based index of the new-goods pair on screen; bindGoodsPair shows goods goodsPage*2 and
     * goodsPage*2+1.
     */
    private int goodsPage = 0;

    public MarketAdapter(T presenter) {
        this.presenter = presenter;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        ViewGroup itemView;
        // The ones digit picks the body: 1 and 11 build the index view, and 2, 12, 102 and 112
        // build the showcase view.
        if (viewType % FOOTER_FLAG == TYPE_INDEX) {
            itemView = createIndexView(parent);
        } else {
            itemView = createShowcaseView(parent);
        }
        // Tens digit: for example 112 % 100 = 12 >= 10, so a footer is appended after the body.
        if (viewType % HEADER_FLAG >= FOOTER_FLAG) {
            // add footer
            View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_news_footer, parent, false);
            itemView.addView(footer);
        }

        // The header goes in at child index 0 so it sits above the body, and it is inflated
        // against itemView for its layout params.
        if (viewType >= HEADER_FLAG) {
            // add header
            View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_market_goods_title, itemView, false);
            itemView.addView(header, 0);
        }
        // The full type is kept so binding can test the same digits.
        return new MarketViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MarketViewHolder itemHolder = (MarketViewHolder) holder;
        // Switches on the kind digit stored in the holder, not on the position.
        switch (itemHolder.type % FOOTER_FLAG) {
            case TYPE_INDEX: {
                HomeIndex homeIndex = presenter.getHomeIndex();
                // Without index data the row stays as inflated, and this return also skips the
                // footer text set at the end.
                if (homeIndex == null) {
                    return;
                }
                List<String> urlList = presenter.getBannerUrls();
                /* banner begin */
                NetworkImageIndicatorView imageIndicatorView = (NetworkImageIndicatorView) itemHolder.indexContainer.findViewById(R.id.marketIndicator);
                int width = DisplayUtil.getScreenWidth(imageIndicatorView.getContext());
                // Height follows screen width by a fixed divisor: a 1080-pixel-wide screen gives a
                // 561-pixel banner.
                int height = (int)(width / 1.9230769f);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                imageIndicatorView.setLayoutParams(params);
                if (urlList != null) {
                    imageIndicatorView.setupLayoutByImageUrl(urlList);
                }
                imageIndicatorView.setOnItemClickListener(presenter.getBannerItemClickListener());
                // The style is still chosen when urlList is null, in which case no images were set
                // up above.
                if (urlList == null || urlList.size() <= 1) {
                    imageIndicatorView.setIndicateStyle(2);
                } else {
                    imageIndicatorView.setIndicateStyle(1);
                }
                imageIndicatorView.b();
                /* banner end */

                /* quick entry begin */
                ViewGroup quickEntryViewGroup = (ViewGroup) itemHolder.indexContainer.findViewById(R.id.quickEntryContainer1);
                View entryView = quickEntryViewGroup.findViewById(R.id.storeStreet);
                entryView.setOnClickListener(presenter.getEntryClickListener());
                entryView = quickEntryViewGroup.findViewById(R.id.artisan);
                entryView.setOnClickListener(presenter.getEntryClickListener());
                entryView = quickEntryViewGroup.findViewById(R.id.news);
                entryView.setOnClickListener(presenter.getEntryClickListener());
                entryView = quickEntryViewGroup.findViewById(R.id.category);
                entryView.setOnClickListener(presenter.getEntryClickListener());

                ViewGroup quickEntryViewGroup2 = (ViewGroup) itemHolder.indexContainer.findViewById(R.id.quickEntryContainer2);
                View entryView2 = quickEntryViewGroup2.findViewById(R.id.forum);
                entryView2.setOnClickListener(presenter.getEntryClickListener());
                entryView2 = quickEntryViewGroup2.findViewById(R.id.integral);
                entryView2.setOnClickListener(presenter.getEntryClickListener());
                entryView2 = quickEntryViewGroup2.findViewById(R.id.integralMall);
                entryView2.setOnClickListener(presenter.getEntryClickListener());
                /* quick entry end */


                /* advertisement begin */
                ViewGroup adView = (ViewGroup) itemHolder.indexContainer.findViewById(R.id.ads3View);
                List<AdBean> ads = homeIndex.getData().getAds();
                // Child i shows ads entry i, so the list needs at least as many entries as the
                // container has children; with fewer than three entries the whole block is hidden.
                if (ads != null && ads.size() >= 3) {
                    adView.setVisibility(View.VISIBLE);
                    int count = adView.getChildCount();
                    for (int i = 0; i < count; i++) {
                        SimpleDraweeView childView = (SimpleDraweeView) adView.getChildAt(i);
                        Uri uri = Uri.parse(ads.get(i).getAd_file());
                        childView.setImageURI(uri);
                        childView.setOnClickListener(presenter.getAdClickListener(i));
                    }
                } else {
                    adView.setVisibility(View.GONE);
                }
                /* advertisement end */

                /* hot store begin */
                View floorTitle = itemHolder.indexContainer.findViewById(R.id.storeTitle);
                TextView titleView = (TextView) floorTitle.findViewById(R.id.title);
                titleView.setText(R.string.hot_store);
                TextView actionView = (TextView) floorTitle.findViewById(R.id.action);
                actionView.setText(R.string.more);
                actionView.setOnClickListener(presenter.getMoreStoresClickListener());

                ViewGroup storesView = (ViewGroup) itemHolder.indexContainer.findViewById(R.id.storesView);
                View floorContainer = itemHolder.indexContainer.findViewById(R.id.storeFloor);
                List<AdBean> stores = homeIndex.getData().getStores();
                // Same pattern with a minimum of four: child i reads store i, and the outer floor
                // container is what gets shown or hidden.
                if (stores != null && stores.size() >= 4) {
                    floorContainer.setVisibility(View.VISIBLE);
                    int count = storesView.getChildCount();
                    for (int i = 0; i < count; i++) {
                        SimpleDraweeView childView = (SimpleDraweeView) storesView.getChildAt(i);
                        Uri uri = Uri.parse(stores.get(i).getAd_file());
                        childView.setImageURI(uri);
                        childView.setOnClickListener(presenter.getStoreClickListener(i));
                    }
                } else {
                    floorContainer.setVisibility(View.GONE);
                }
                /* hot store end */

                /* new goods begin */
                View goodsTitle = itemHolder.indexContainer.findViewById(R.id.newGoodsTitle);
                TextView goodsTitleView = (TextView) goodsTitle.findViewById(R.id.title);
                goodsTitleView.setText(R.string.new_goods);
                final TextView goodsActionView = (TextView) goodsTitle.findViewById(R.id.action);
                goodsActionView.setText(R.string.home_show_another_group);

                final ViewGroup newGoodsView = (ViewGroup) itemHolder.indexContainer.findViewById(R.id.newGoodsView);
                View newGoodsContainer = itemHolder.indexContainer.findViewById(R.id.newGoodsFloor);
                List<Goods> goodses = homeIndex.getData().getNews();
                if (goodses != null && goodses.size() >= 2) {
                    newGoodsContainer.setVisibility(View.VISIBLE);
                    // An odd trailing item is removed from this list in place, so five goods
                    // become four, which is two pairs.
                    if (goodses.size() % 2 != 0) {
                        goodses.remove(goodses.size() - 1);
                    }
                    goodsPairCount = goodses.size() / 2;
                    // Resets the page when the new data has fewer pairs than the page last shown.
                    if (goodsPage >= goodsPairCount) {
                        goodsPage = 0;
                    }
                    bindGoodsPair(newGoodsView);
                } else {
                    newGoodsContainer.setVisibility(View.GONE);
                }

                // The listener is set even when the floor is hidden. Each click advances one pair
                // and wraps, so with three pairs the pages go 0, 1, 2, 0.
                goodsActionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (goodsPage + 1 >= goodsPairCount) {
                            goodsPage = 0;
                        } else {
                            ++goodsPage;
                        }
                        bindGoodsPair(newGoodsView);
                    }
                });
                /* new goods end */

                /* inner advertisement begin */
                ViewGroup adBigView = (ViewGroup) itemHolder.indexContainer.findViewById(R.id.ads2View);
                List<AdBean> adsBig = homeIndex.getData().getAdsbig();
                // Needs at least two entries. An entry with an empty file leaves the child's image
                // as it was but still gets its click listener.
                if (adsBig != null && adsBig.size() >= 2) {
                    adBigView.setVisibility(View.VISIBLE);
                    int count = adBigView.getChildCount();
                    for (int i = 0; i < count; i++) {
                        SimpleDraweeView childView = (SimpleDraweeView) adBigView.getChildAt(i);
                        AdBean bean = adsBig.get(i);
                        if (!TextUtils.isEmpty(bean.getAd_file())) {
                            Uri uri = Uri.parse(bean.getAd_file());
                            childView.setImageURI(uri);
                        }
                        childView.setOnClickListener(presenter.getBigAdClickListener(i));
                    }
                } else {
                    adBigView.setVisibility(View.GONE);
                }
                /* inner advertisement end */
                break;
            }
            case TYPE_SHOWCASE:
                // Row 0 is the index row, so showcase row r (position r + 1) shows goods 2r and 2r
                // + 1; position 3 shows goods 4 and 5.
                position -= 1;
                if (position >= 0) {
                    for (int i = 0; i < 2; i++) {
                        int index = position * 2 + i;
                        if (index < presenter.getGoodsList().size())  {

                            Goods goods = (Goods) presenter.getGoodsList().get(index);
                            if (goods != null) {
                                ShowcaseItemSetter.of(itemHolder.showcaseContainer, i).onClick(presenter.getGoodsClickListener(index))
                                        .setImageUrl(UrlUtils.toAbsoluteUrl(goods.getGoods_thumb()))
                                        .setName(goods.getGoods_name())
                                        .setPrice(goods.getShop_price())
                                        .bind();
                            } else {
                                // A null entry in the goods list blanks its slot and sets no click
                                // listener.
                                ShowcaseItemSetter.of(itemHolder.showcaseContainer, i)
                                        .setImageUrl("")
                                        .setName("")
                                        .setPrice("")
                                        .bind();
                            }
                        } else {
                            // Past the end of the list the slot is left untouched, so with five
                            // goods the last row fills only slot 0.
                            break;
                        }
                    }
                }
                break;
        }

        // Only rows with the footer digit have pagingText; its message depends on whether the
        // presenter reports more pages.
        if (itemHolder.type % HEADER_FLAG >= FOOTER_FLAG) {
            if (presenter.isNoMoreData()) {
                itemHolder.pagingText.setText(R.string.no_more_page);
            } else {
                itemHolder.pagingText.setText(R.string.loading_next_page);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One index row plus one row per pair, rounded up: 5 goods give ceil(2.5) + 1 = 4 rows,
        // and a null list gives only the index row.
        return presenter.getGoodsList() == null ? 1 : ((int) Math.ceil(presenter.getGoodsList().size() / 2f)) + 1;
    }

    // type = index/showcase kind, plus FOOTER_FLAG for the last row, plus HEADER_FLAG for the first showcase row
    @Override
    public int getItemViewType(int position) {
        // With 3 goods there are 3 rows: position 0 is 1, position 1 is 102 and position 2 is 12.
        // With no goods the lone index row is 11.
        int type = 0;
        if (position == 0) {
            type += TYPE_INDEX;
        } else {
            type += TYPE_SHOWCASE;
        }
        if (position + 1 == getItemCount()) {
            type += FOOTER_FLAG;
        }
        if (position - 1 == 0) {
            type += HEADER_FLAG;
        }
        return type;
    }

    /**
     * Relies on goodsPage being below goodsPairCount and on the news list having an even size,
     * both set while the index row is bound.
     */
    private void bindGoodsPair(View container) {
        View view1 = container.findViewById(R.id.showCaseItem1);
        View view2 = container.findViewById(R.id.showCaseItem2);
        bindGoodsItem(view1, goodsPage * 2);
        bindGoodsItem(view2, goodsPage * 2 + 1);
        view1.setOnClickListener(presenter.getNewGoodsClickListener(goodsPage * 2));
        view2.setOnClickListener(presenter.getNewGoodsClickListener(goodsPage * 2 + 1));
    }

    private void bindGoodsItem(View itemView, int index) {
        // The goods are read again from the presenter's home index, not from the list seen during
        // binding.
        Goods goods = presenter.getHomeIndex().getData().getNews().get(index);
        SimpleDraweeView drawee = (SimpleDraweeView) itemView.findViewById(R.id.itemImage);
        TextView nameView = (TextView) itemView.findViewById(R.id.itemName);
        TextView priceView = (TextView) itemView.findViewById(R.id.itemPrice);
        Uri uri = Uri.parse(UrlUtils.toAbsoluteUrl(goods.getGoods_thumb()));
        drawee.setImageURI(uri);
        nameView.setText(goods.getGoods_name());
        // The price is prefixed with the ￥ sign.
        priceView.setText(String.format("￥%s", goods.getShop_price()));
    }

    private ViewGroup createIndexView(ViewGroup parent) {
        return (ViewGroup) IndexViewSetter.of(parent.getContext()).inflate(parent);
    }

    private ViewGroup createShowcaseView(ViewGroup parent) {
        return (ViewGroup) Showcase2Builder.fromContext(parent.getContext()).inflate(parent);
    }


    /**
     * Holds the row's type and, by its kind digit, either the index or the showcase container; the
     * other one stays null.
     */
    private class MarketViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup indexContainer;
        private ViewGroup showcaseContainer;
        private TextView pagingText;
        private int type;

        public MarketViewHolder(ViewGroup itemView, int type) {
            super(itemView);
            this.type = type;
            switch (type % FOOTER_FLAG) {
                case TYPE_INDEX:
                    indexContainer = itemView;
                    break;
                case TYPE_SHOWCASE:
                    showcaseContainer = itemView;
                    break;
            }

            // pagingText is looked up only for footer types and is null otherwise, which matches
            // the test in onBindViewHolder.
            if (type % HEADER_FLAG >= FOOTER_FLAG) {
                pagingText = (TextView) itemView.findViewById(R.id.pagingText);
            }
        }
    }
}
