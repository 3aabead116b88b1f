/*
 * Binds a store's home page into one RecyclerView list: a header row with the banner, favorite
 * button, sort buttons and layout toggle, then one row per goods entry, then a paging footer. All
 * data and click listeners come from the IStoreHomePresenter passed in. The adapter keeps no list
 * of its own and reads presenter.getStoreShow() on every count and bind. getItemViewType picks the
 * row type from the position and the presenter's layout mode, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder then switches on the type stored in the holder, and grid rows
 * size their images before running the same binding as linear rows.
 */
package org.dralador.market.ui.presenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.DisplayUtil;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.model.bean.v2.GoodsData;
import org.dralador.market.ui.model.bean.v2.SupplierData;
import org.dralador.market.ui.presenter.IStoreHomePresenter;

/**
 * Store home list: one header row, then one row per goods entry, then one footer row. Goods rows
 * are grid or linear depending on presenter.getLayoutMode(), and each holder keeps the type it was
 * built with.
 */
public class StoreHomeAdapter extends RecyclerView.Adapter {


    public static final int TYPE_HEADER = 0;
    public static final int TYPE_GRID_ITEM = 1;
    public static final int TYPE_LINEAR_ITEM = 2;
    public static final int TYPE_FOOTER = 3;

    private static final String TAG = "StoreHomeAdapter";

    /**
     * Static and non-final, so every StoreHomeAdapter shares these counts. position - headerCount
     * turns a list position into a goods index, so changing either count shifts the goods rows and
     * the footer in all instances.
     */
    private static int headerCount = 1;
    private static int footerCount = 1;
    /**
     * The only data source: the presenter holds the store data, the sort and layout state, and
     * every listener this adapter attaches.
     */
    private IStoreHomePresenter presenter;

    public StoreHomeAdapter(IStoreHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the four TYPE_ constants get a layout; any other viewType leaves view null when the
        // holder is built.
        View view = null;
        switch (viewType) {

            case TYPE_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_store_home_header, parent, false);
                break;
            case TYPE_GRID_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_store_home_goods_grid_item, parent, false);
                break;
            case TYPE_LINEAR_ITEM:
                view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_store_home_goods_linear_item,parent,false);
                break;
            case TYPE_FOOTER:
                // The footer reuses the news footer layout, which must contain a pagingText view
                // for StoreHomeHolder to find.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_news_footer, parent, false);
                break;
            default:
                break;
        }

        return new StoreHomeHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        StoreHomeHolder homeHolder = (StoreHomeHolder) holder;
        // Switches on the type the holder was built with rather than on getItemViewType(position).
        // RecyclerView only hands back holders of the type it asked for, so the two agree.
        switch (homeHolder.viewType) {
            case TYPE_HEADER: {

                // Header binding needs getStoreShow() and its getData() to be non-null.
                // getItemCount returns 0 while getStoreShow() is null, so no row is bound in that
                // case.
                SupplierData supp = presenter.getStoreShow().getData();
                Context context = homeHolder.banner.getContext();

                int width = DisplayUtil.getScreenWidth(context);
                int bannerWidth = width;
                // The banner spans the full screen width at a 3:1 ratio; for example, a 1080 px
                // wide screen gives a 1080 x 360 banner. The cast below needs the banner's layout
                // params to be RelativeLayout ones.
                int bannerHeight = (int) (bannerWidth / 3.0f);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) homeHolder.banner.getLayoutParams();
                lp.width = bannerWidth;
                lp.height = bannerHeight;
                homeHolder.banner.setLayoutParams(lp);

                homeHolder.banner.setOnClickListener(presenter.getBannerClickListener());

                // When the banner file is empty or null, no URI is set on the banner.
                if (!TextUtils.isEmpty(supp.getBanner_file())) {
                    Uri bannerUri = Uri.parse(supp.getBanner_file());
                    homeHolder.banner.setImageURI(bannerUri);
                }

                // "1" in is_collection marks the store as already followed, so the button is
                // selected and shows the disable text. Any other value, null included, shows the
                // enable text.
                if ("1".equals(supp.getIs_collection())) {
                    homeHolder.favoriteButton.setSelected(true);
                    homeHolder.favoriteButton.setText(R.string.disable_favorite);
                } else {

                    homeHolder.favoriteButton.setSelected(false);
                    homeHolder.favoriteButton.setText(R.string.enable_favorite);
                }

                homeHolder.favoriteButton.setOnClickListener(presenter.getFollowClickListener());

                // The four sort buttons are children of sortNavigator and are looked up again on
                // each bind. All of them share one presenter listener, which must tell them apart
                // by the clicked view.
                RadioButton byTime = (RadioButton) homeHolder.sortNavigator.findViewById(R.id.byTime);
                RadioButton byClickCount = (RadioButton) homeHolder.sortNavigator.findViewById(R.id.byPopularity);
                RadioButton byPrice = (RadioButton) homeHolder.sortNavigator.findViewById(R.id.byPrice);
                RadioButton bySales = (RadioButton) homeHolder.sortNavigator.findViewById(R.id.bySales);

                byTime.setOnClickListener(presenter.getSortClickListener());
                byClickCount.setOnClickListener(presenter.getSortClickListener());
                byPrice.setOnClickListener(presenter.getSortClickListener());
                bySales.setOnClickListener(presenter.getSortClickListener());

                // tab 1 is the linear display mode
                homeHolder.visionToggle.setChecked(IStoreHomePresenter.LAYOUT_LINEAR == presenter.getLayoutMode());
                // On a holder's first bind no listener is attached yet, so the setChecked above
                // notifies nothing; the listener is attached only afterwards.
                homeHolder.visionToggle.setOnCheckedChangeListener(presenter.getLayoutToggleListener());
                // A null sort field would make the string switch below throw a
                // NullPointerException, so getSortField() must return a value.
                String currentSortBy = presenter.getSortField();

                // The value of getSortField() picks the checked sort button. Any value other than
                // the three listed goes to default, which checks price. Only that branch sets an
                // arrow drawable.
                switch (currentSortBy) {
                    default:
                        if (homeHolder.sortNavigator.getCheckedRadioButtonId() != R.id.byPrice) {
                            homeHolder.sortNavigator.check(R.id.byPrice);
                        }
                        RadioButton priceBtn = (RadioButton) homeHolder.sortNavigator.findViewById(R.id.byPrice);

                        String order = presenter.getSortOrder();
                        Drawable drawable;
                        // getSortOrder() must be non-null here. "desc" shows the down arrow and
                        // any other value shows the up arrow.
                        if (order.equals("desc")) {
                            drawable = context.getResources().getDrawable(R.drawable.selector_sort_arrow_down);
                        } else {
                            drawable = context.getResources().getDrawable(R.drawable.selector_sort_arrow_up);
                        }
                        // setCompoundDrawables draws with the bounds already set on the drawable.
                        // A freshly loaded drawable has empty bounds, so they are set to its
                        // intrinsic size first.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        priceBtn.setCompoundDrawables(null, null, drawable, null);

                        break;
                    // These three fields only move the check. The price button keeps whatever
                    // arrow drawable an earlier bind gave it.
                    case "add_time":
                        if (homeHolder.sortNavigator.getCheckedRadioButtonId() != R.id.byTime) {
                            homeHolder.sortNavigator.check(R.id.byTime);
                        }
                        break;
                    case "sales_number":
                        if (homeHolder.sortNavigator.getCheckedRadioButtonId() != R.id.bySales) {
                            homeHolder.sortNavigator.check(R.id.bySales);
                        }
                        break;
                    case "click_count":
                        if (homeHolder.sortNavigator.getCheckedRadioButtonId() != R.id.byPopularity) {
                            homeHolder.sortNavigator.check(R.id.byPopularity);
                        }
                        break;
                }


                break;
            }


            case TYPE_GRID_ITEM: {

                Context context = homeHolder.thumb.getContext();

                // calculate image size and bind size to thumb image
                final int screenWidth = DisplayUtil.getScreenWidth(context);
                // Fits two goods per row with 20 dp of total spacing. On a 1080 px screen at
                // density 3, dip2px gives 60 px, so each thumb is (1080 - 60) / 2 = 510 px square.
                int imageSize = (screenWidth - DensityUtil.dip2px(context, 20.0f)) / 2;

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) homeHolder.thumb.getLayoutParams();
                lp.width = imageSize;
                lp.height = imageSize;
                homeHolder.thumb.setLayoutParams(lp);

                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) homeHolder.saleOutIcon.getLayoutParams();

                // The sold-out badge is imageSize / 2.5 on each side; for example, 510 px gives a
                // 204 px square.
                lp2.width =  (int)(imageSize / 2.5f);
                lp2.height =  (int)(imageSize / 2.5f);
                homeHolder.saleOutIcon.setLayoutParams(lp2);
            }

            // The grid block has no break, so grid rows fall through into this block after sizing
            // and get the same data binding as linear rows.
            case TYPE_LINEAR_ITEM: {

                // position - headerCount maps the list position to a goods index, so position 1 is
                // goods 0. The same index is passed to getGoodsClickListener below.
                GoodsData goodsData = presenter.getStoreShow().getData().getGoods_list().get(position - headerCount);
                Context context = homeHolder.thumb.getContext();
                // The thumb path goes through UrlUtils.toAbsoluteUrl before parsing, while the
                // banner is parsed as stored.
                Uri thumbUri = Uri.parse(UrlUtils.toAbsoluteUrl(goodsData.getGoods_thumb()));
                homeHolder.thumb.setImageURI(thumbUri);
                homeHolder.goodsName.setText(goodsData.getGoods_name());
                String priceForm = context.getString(R.string.goods_price_format);
                // The goods_price_format string resource must accept the shop price value as its
                // format argument.
                homeHolder.goodsPrice.setText(String.format(priceForm, goodsData.getShop_price()));
                homeHolder.rootView.setOnClickListener(presenter.getGoodsClickListener(position - headerCount));

                // The description line follows the same getSortField() value as the sort buttons.
                // "shop_price" shares the click-count text, and unlisted values leave desc
                // unchanged on a recycled row.
                switch (presenter.getSortField()) {
                    case "shop_price":

                    case "click_count": {
                        String descFormat = context.getString(R.string.store_goods_click_count_format);
                        homeHolder.desc.setText(String.format(descFormat, goodsData.getClick_count()));
                    }
                    break;
                    case "add_time": {
                        String descFormat = context.getString(R.string.store_add_time_format);
                        homeHolder.desc.setText(String.format(descFormat, goodsData.getAdd_time()));

                    }
                    break;

                    case "sales_number": {
                        String descFormat = context.getString(R.string.store_sales_count);
                        String salesNum = goodsData.getGoods_sales();
                        // An empty or null sales value is shown as 0.
                        if (TextUtils.isEmpty(salesNum)) {
                            salesNum = "0";
                        }
                        homeHolder.desc.setText(String.format(descFormat, salesNum));

                    }
                    break;
                                        }

                                        // "0" in goods_number shows the sold-out badge. Both
                                        // branches set the visibility, so a recycled row never
                                        // keeps the badge from another item.
                                        if ("0".equals(goodsData.getGoods_number()))

                                        {
                                            homeHolder.saleOutIcon.setVisibility(View.VISIBLE);
                                        } else

                                        {
                                            homeHolder.saleOutIcon.setVisibility(View.GONE);
                                        }
                                        break;

                                    }
            case TYPE_FOOTER:

                // The footer shows while hasMore() says more pages may come. A hidden footer still
                // counts as a row.
                if (
                presenter.hasMore())

                {
                    homeHolder.footerView.setVisibility(View.VISIBLE);
                } else

                {
                    homeHolder.footerView.setVisibility(View.GONE);
                }

                // The text is chosen separately from visibility: isNoMore() shows no_more_page,
                // otherwise loading_next_page is shown.
                if (
                presenter.isNoMore())

                {
                    homeHolder.pagingText.setText(R.string.no_more_page);
                } else

                {
                    homeHolder.pagingText.setText(R.string.loading_next_page);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 rows until getStoreShow() returns a value. After that it returns the goods
        // count plus one header and one footer, so 4 goods give 6 rows. getData() and
        // getGoods_list() must be non-null once getStoreShow() is.
        return presenter.getStoreShow() == null ? 0 : (presenter.getStoreShow().getData().getGoods_list().size() + headerCount + footerCount);
    }

    @Override
    public int getItemViewType(int position) {
        // 第一个为header
        if (position < headerCount) {
            return TYPE_HEADER;
        }

        // 总数 - 当前位置+1 (+1 是因为位置是从0开始) 如果小于FOOTER 的数量，那就是尾部
        if ((getItemCount() - (position + 1) < footerCount)) {
            return TYPE_FOOTER;
        }

        // Only goods rows reach this point. With 6 rows, position 5 gives 6 - 6 = 0 and was
        // already returned as the footer, so positions 1 to 4 get here.
        int viewType;

        // The linear mode gives linear rows; every other mode gives grid rows.
        switch (presenter.getLayoutMode()) {

            case IStoreHomePresenter.LAYOUT_LINEAR:
                viewType = TYPE_LINEAR_ITEM;
                break;
            default:
                viewType = TYPE_GRID_ITEM;
                break;
        }

        return viewType;
    }

    /**
     * Holds the child views for the row type it was built with; lookups for the other types stay
     * null, so binding code must only touch fields of its own type. Grid and linear rows share one
     * set of lookups, so both layouts need the same view ids.
     */
    public static class StoreHomeHolder extends RecyclerView.ViewHolder {

        int viewType;
        SimpleDraweeView banner;
        CheckBox visionToggle;
        RadioGroup sortNavigator;
        Button favoriteButton;
        SimpleDraweeView thumb;
        TextView goodsName;
        TextView goodsPrice;
        View saleOutIcon;
        View rootView;
        TextView desc;
        TextView pagingText;
        View footerView;

        public StoreHomeHolder(View itemView, int viewType) {
            super(itemView);

            this.viewType = viewType;
            switch (viewType) {
                case TYPE_FOOTER:
                    pagingText = (TextView) itemView.findViewById(R.id.pagingText);
                    // The whole footer view is what gets shown or hidden, not just its text.
                    footerView = itemView;
                    break;
                case TYPE_HEADER:
                    banner = (SimpleDraweeView) itemView.findViewById(R.id.banner);
                    favoriteButton = (Button) itemView.findViewById(R.id.favoriteBtn);
                    sortNavigator = (RadioGroup) itemView.findViewById(R.id.sortNavigator);
                    visionToggle = (CheckBox) itemView.findViewById(R.id.goodsVisionToggle);
                    break;
                case TYPE_LINEAR_ITEM:
                case TYPE_GRID_ITEM:
                    thumb = (SimpleDraweeView) itemView.findViewById(R.id.thumb);
                    goodsName = (TextView) itemView.findViewById(R.id.goodsName);
                    goodsPrice = (TextView) itemView.findViewById(R.id.goodsPrice);
                    saleOutIcon = itemView.findViewById(R.id.saleOutIcon);
                    desc = (TextView) itemView.findViewById(R.id.desc);
                    rootView = itemView;
                    break;
            }
        }
    }
}
