/*
 * Backs the goods information tab by reading all goods data from the shared goods presenter and
 * turning it into view calls and click listeners. loadGoodsInfo fills the tab: stock state, price,
 * favorite flag, two attribute columns, banner images and store entry. It also stores the absolute
 * image URLs that the banner click listener later hands to the image viewer. The supplier id "0"
 * is treated as goods without a store, which hides the store entry and changes what the service
 * button calls. Favorites and comments take the goods id from the hosting activity's "goods_id"
 * intent extra, not from the goods data.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.lanveza.data.request.RequestCallback;
import cn.lanveza.pulltorefresh.PullRefreshLayout;

import com.allthelucky.common.view.ImageIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.FavoriteInfo;
import org.dralador.market.ui.model.bean.Goods;
import org.dralador.market.ui.model.bean.GoodsInfo;
import org.dralador.market.ui.model.request.FavoriteRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IGoodsInfoPresenter;
import org.dralador.market.ui.presenter.IGoodsPresenter;
import org.dralador.market.ui.utils.SpannableBuilder;
import org.dralador.market.ui.view.IGoodsInfoView;

/**
 * Presenter of goods information tab fragment.
 */
public class GoodsInfoPresenter extends Presenter<IGoodsInfoView> implements IGoodsInfoPresenter<IGoodsInfoView> {
    private IGoodsPresenter goodsPresenter;
    private static final String logTag = GoodsInfoPresenter.class.getSimpleName();
    /**
     * Null until loadGoodsInfo runs; then it holds the same absolute URLs that were given to the
     * banner.
     */
    private String[] imageUrls;
    /**
     * The supplier id that both loadGoodsInfo and the service listener treat as goods with no
     * store.
     */
    private static final String noSupplierId ="0";


    public GoodsInfoPresenter(IGoodsPresenter presenter) {
        this.goodsPresenter = presenter;
    }

    @Override
    public View.OnClickListener getCollectClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.showGoodsLoading();
            }
        };
    }

    @Override
    public View.OnClickListener getShareClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    @Override
    public View.OnClickListener getCartClickListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.checkNetwork();
            }
        };
    }

    @Override
    public View.OnClickListener getOptionClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.goodsDetailView:
                        view.openGoodsDescPage(goodsPresenter.getGoodsInfo().getGoods().getGoods_desc());
                        break;
                    case R.id.goodsComments:
                        // The id comes from the activity's intent extra, so the activity must have
                        // been started with "goods_id".
                        String mGoodsId = view.getActivity().getIntent().getStringExtra("goods_id");
                        view.openGoodsComments(mGoodsId);
                        break;
                }
            }
        };
    }

    @Override
    public View.OnClickListener getFavoriteClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests are sent to login, and no favorite request is made.
                if (!LocalStorage.isLogin(view.getContext())) {
                    view.openLogin();
                } else {
                    String goodsId = view.getActivity().getIntent().getStringExtra("goods_id");
                    // The tapped view stays disabled until the request finishes, so repeated taps
                    // cannot send overlapping toggles; both callbacks enable it again.
                    v.setEnabled(false);
                    FavoriteRequestBuilder requestBuilder = new FavoriteRequestBuilder(
                            goodsId,
                            LocalStorage.getUid(view.getContext())
                    );
                    requestBuilder.build().execute(FavoriteInfo.class, new RequestCallback() {
                        @Override
                        public void onSuccess(Object result, String json, String cookie, boolean isCached) {
                            // The new favorite state is the opposite of the view's current
                            // selected state, and the tip is chosen from the selected state read
                            // after this call.
                            view.setGoodsFavorited(!v.isSelected());
                            if (v.isSelected()) {
                                view.showTips(view.getContext().getString(R.string.success_favorite), true);
                            } else {
                                view.showTips(view.getContext().getString(R.string.success_un_favorite), true);
                            }
                            v.setEnabled(true);
                        }

                        @Override
                        public void onError(Exception e, String cookie, boolean isLocal) {
                            v.setEnabled(true);
                        }
                    });
                }
            }
        };
    }

    @Override
    public View.OnClickListener getCommentClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setSelectedTab(IGoodsInfoView.DETAIL_TAB);
            }
        };
    }


    @Override
    public View.OnClickListener getStoreClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setSelectedTab(IGoodsInfoView.SPEC_TAB);
            }
        };
    }

    @Override
    public View.OnClickListener getServiceClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsInfo goodsInfo = goodsPresenter.getGoodsInfo();

                // If goods data is not available yet, the tap does nothing.
                if (goodsInfo != null) {
                    String supplierId = goodsInfo.getGoods().getSupplier_id();
                    // Calling equals on the constant also handles a null supplier id, which falls
                    // into the supplier-phone branch.
                    if (noSupplierId.equals(supplierId)) {
                        // no supplier: fall back to the default service number
                        view.callStore("01000000000");
                    } else {
                        String suppTel = goodsInfo.getGoods().getTel();//商家电话
                        // A null or empty supplier phone shows a tip instead of starting a call.
                        if (TextUtils.isEmpty(suppTel)) {
                            view.showTips(view.getContext().getString(R.string.store_no_call));
                        } else {
                            view.callStore(suppTel);
                        }

                    }
                }
            }
        };
    }

    @Override
    public PullRefreshLayout.OnRefreshListener getRefreshListener() {
        return new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        };
    }

    @Override
    public void loadGoodsInfo() {
        Context ctx = view.getContext();
        GoodsInfo data = goodsPresenter.getGoodsInfo();
        Goods goods = data.getGoods();

        //是否有货
        if ("0".equals(goods.getGoods_number())) {
            view.setGoodsCartEnabled(false);
        } else {
            view.setGoodsCartEnabled(true);
        }
        //goodsPrice goodsOriginalPrice
        view.setGoodsName(goods.getGoods_name());
        view.setGoodsPrice(goods.getShop_price());


        //goodsFavorited
        if (LocalStorage.isLogin(view.getContext())) {
            // The favorited flag from the data is shown only for logged-in users; guests always
            // see the item as not favorited.
            view.setGoodsFavorited(data.is_collect_goods());
        } else {
            view.setGoodsFavorited(false);
        }

        //goodsShippingInfo
        String shippingInfo = "";
        // The result is the sales label, the volume, two spaces, the stock label and the stock
        // count, in that order, in one string.
        shippingInfo += ctx.getString(R.string.sales_volume_2);
        shippingInfo += data.getSales_volume();
        shippingInfo += "  ";
        shippingInfo += ctx.getString(R.string.reserve_2);
        shippingInfo += goods.getGoods_number();
        view.setGoodsSellsAttrs(shippingInfo);

        //goodsTitle
        SpannableBuilder builder = SpannableBuilder.of(ctx);
        // Each attribute is a title-coloured label followed by three spaces, and the
        // content-coloured value is appended only when it is non-null. A missing brand, origin or
        // weight therefore leaves its label with nothing after it.
        builder.append(R.color.goods_attr_title, ctx.getString(R.string.brand)).append(R.color.goods_attr_title, "   ");
        if (goods.getGoods_brand() != null) {
            builder.append(R.color.goods_attr_content, goods.getGoods_brand());
        }
        builder.appendLine(R.color.goods_attr_title, ctx.getString(R.string.origin)).append(R.color.goods_attr_title, "   ");
        if (goods.getGoods_area() != null) {
            builder.append(R.color.goods_attr_content, goods.getGoods_area());
        }
        builder.appendLine(R.color.goods_attr_title, ctx.getString(R.string.weight)).append(R.color.goods_attr_title, "   ");
        if (goods.getGoods_weight() != null) {
            builder.append(R.color.goods_attr_content, goods.getGoods_weight());
        }

        //goodsSubtitle
        SpannableBuilder builder2 = SpannableBuilder.of(ctx);
        // The second column follows the same pattern for author, material and size.
        builder2.append(R.color.goods_attr_title, ctx.getString(R.string.author)).append(R.color.goods_attr_title, "   ");
        if (goods.getGoods_author() != null) {
            builder2.append(R.color.goods_attr_content, goods.getGoods_author());
        }
        builder2.appendLine(R.color.goods_attr_title, ctx.getString(R.string.material)).append(R.color.goods_attr_title, "   ");
        if (goods.getGoods_texture() != null) {
            builder2.append(R.color.goods_attr_content, goods.getGoods_texture());
        }
        builder2.appendLine(R.color.goods_attr_title, ctx.getString(R.string.size)).append(R.color.goods_attr_title, "   ");
        if (goods.getGoods_norms() != null) {
            builder2.append(R.color.goods_attr_content, goods.getGoods_norms());
        }
        view.setGoodsAttrColumn1(builder.build());
        view.setGoodsAttrColumn2(builder2.build());

        //set the image list of the banner(ImageIndicatorView)
        List<String> urlList = new ArrayList<>();
        // The gallery list must be non-null. Each relative image path is made absolute once and
        // stored both in the list for the banner and in imageUrls for the image viewer.
        int galleryCount = data.getGoods_gallery().size();
        imageUrls = new String[galleryCount];
        for (int i = 0; i < galleryCount; i++) {
            String url = UrlUtils.toAbsoluteUrl(data.getGoods_gallery().get(i).getImg_url());
            urlList.add(url);
            imageUrls[i]=url;
        }
        view.setGoodsImages(urlList);

        //goGoodsRecommendVisible
        int goodNum = 0;
        try {
            // A non-numeric or null stock value throws here and is caught, so goodNum stays 0. For
            // example, "abc" gives 0, and the out-of-stock marker is shown.
            goodNum = Integer.valueOf(data.getGoods().getGoods_number());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (goodNum <= 0) {
            view.setGoodsOutOfStockVisible(true);
        } else {
            view.setGoodsOutOfStockVisible(false);
        }

        //setGoodsStoreEntryVisible
        if (noSupplierId.equals(goods.getSupplier_id())){
            view.setGoodsStoreEntryVisible(false);
        }else {
            view.setGoodsStoreEntryVisible(true);
            view.setGoodsStoreName(goods.getShopname());
            view.setGoodsStoreLogo(goods.getShop_logo());
            view.setGoodsStoreTags(goods.getKeywords());
        }
    }

    @Override
    public ImageIndicatorView.OnItemClickListener getBannerItemClickListener() {
        return new ImageIndicatorView.OnItemClickListener(){
            @Override
            public void a(View v, int position) {
                // Taps before loadGoodsInfo has run, or on an empty gallery, are ignored.
                if (imageUrls == null||imageUrls.length==0 ) {
                    return;
                }
                view.showImageViewer(position,imageUrls);
            }
        };
    }

    @Override
    public ImageIndicatorView.OnItemChangeListener getBannerChangeListener(){
        return new ImageIndicatorView.OnItemChangeListener(){
            @Override
            public void a(int currentPosition, int totalCount) {
                // The view shows a 1-based index. Position 0 of 5 shows "1/5", and an empty banner
                // shows "0/0".
                int position = (totalCount == 0) ? 0 : currentPosition + 1;
                view.setGoodsImageIndex(position+"/"+totalCount);
            }
        };
    }

    @Override
    public View.OnClickListener getStoreEntryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsInfo goodsInfo = goodsPresenter.getGoodsInfo();
                // Without goods data the tap does nothing; otherwise the store page opens by the
                // goods' supplier id.
                if(goodsInfo != null){
                    Goods goods=goodsInfo.getGoods();
                    view.openStoreHome(goods.getSupplier_id());
                }
            }
        };
    }

    @Override
    public View.OnClickListener getScrollTopClickListener() {
        // The scroll-to-top behaviour belongs entirely to the shared goods presenter.
        return goodsPresenter.getScrollTopClickListener();
    }
}
