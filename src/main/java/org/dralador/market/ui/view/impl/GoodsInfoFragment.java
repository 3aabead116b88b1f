/*
 * Shows one goods item's details, including an image carousel, price, name, attributes, favorite
 * state, store entry and an out-of-stock overlay, and opens the related screens. onViewCreated
 * builds a GoodsInfoPresenter from the parent presenter and attaches this fragment as its view. It
 * then wires each clickable view to a listener taken from that presenter. From then on the
 * presenter drives the screen through the IGoodsInfoView setters and open methods, so
 * setParentPresenter has to be called before the view is created. The out-of-stock view is
 * inflated lazily from a ViewStub and kept in outOfStockView.
 */
package org.dralador.market.ui.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import com.allthelucky.common.view.network.NetworkImageIndicatorView;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.image.ImageViewerActivity;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.support.utils.DisplayUtil;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.base.BaseFragment;
import org.dralador.market.ui.presenter.IGoodsInfoPresenter;
import org.dralador.market.ui.presenter.IGoodsPresenter;
import org.dralador.market.ui.presenter.impl.GoodsInfoPresenter;
import org.dralador.market.ui.utils.OptionIARSetter;
import org.dralador.market.ui.view.IGoodsInfoView;
import org.dralador.market.ui.view.WebPageActivity;

public class GoodsInfoFragment extends BaseFragment implements IGoodsInfoView {
    private static final String TAG = "GoodsActivity";

    @BindView(R.id.goodsIndicator)
    NetworkImageIndicatorView indicatorView;
    @BindView(R.id.price)
    TextView priceView;
    @BindView(R.id.favorite)
    View favoriteView;
    @BindView(R.id.goodsName)
    TextView goodsNameView;
    @BindView(R.id.goodsAttrColumn1)
    TextView goodsAttrColumn1;
    @BindView(R.id.goodsAttrColumn2)
    TextView goodsAttrColumn2;
    @BindView(R.id.goodsComments)
    RelativeLayout goodsCommentsOption;
    @BindView(R.id.contactUs)
    RelativeLayout contactUsOption;
    @BindView(R.id.dragFooter)
    View dragFooterView;
    @BindView(R.id.outOfStockViewStub)
    ViewStub outOfStockViewStub;
    @BindView(R.id.sellsAttrs)
    TextView sellsAttrsView;
    @BindView(R.id.imgIndex)
    TextView imgIndexView;
    @BindView(R.id.storeEntry)
    View storeEntryView;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.storeTitle)
    TextView storeTitleView;
    @BindView(R.id.storeTags)
    TextView storeTagsView;

    private GoodsCountConfirmDialog countDialog;
    /**
     * Null until onViewCreated. A new presenter is created and attached for every view hierarchy.
     */
    private IGoodsInfoPresenter<IGoodsInfoView> presenter;
    /**
     * Stored from outside and handed to each new GoodsInfoPresenter. If it is unset, the presenter
     * is built with null.
     */
    private IGoodsPresenter parentPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself. Attaching here as well would give the view a parent before that add.
        return inflater.inflate(R.layout.fragment_goods_info, container, false);
    }

    public void setParentPresenter(IGoodsPresenter parentPresenter) {
        this.parentPresenter = parentPresenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated hierarchy has a fresh, uninflated stub. Clearing the reference makes the
        // next show inflate that stub instead of toggling a view from the old hierarchy.
        outOfStockView = null;
        // The presenter must exist before the init calls below, since each one reads its listeners
        // from it.
        presenter = new GoodsInfoPresenter(parentPresenter);
        presenter.attachView(this);
        // Each init method dereferences bound view fields, so binding must already have happened
        // by this point.
        initOptions();
        initFavorite();
        initIndicator();
        initClickListeners();
        initOtherViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initClickListeners() {
        dragFooterView.setOnClickListener(presenter.getScrollTopClickListener());

        storeEntryView.setOnClickListener(presenter.getStoreEntryClickListener());
    }

    private void initIndicator() {
        int width = DisplayUtil.getScreenWidth(getActivity());
        // The cast assumes the indicator sits directly in a RelativeLayout. Width and height both
        // take the screen width, so on a 1080-pixel-wide screen the carousel becomes 1080 by 1080.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
        lp.width = width;
        lp.height = width;
        indicatorView.setLayoutParams(lp);
        indicatorView.setIndicateStyle(2);
        indicatorView.setOnItemClickListener(presenter.getBannerItemClickListener());
        indicatorView.setOnItemChangeListener(presenter.getBannerChangeListener());
    }

    private void initOptions() {
        OptionIARSetter.of(goodsCommentsOption)
                .setIconResId(R.mipmap.ic_bubble).setTextFromRes(R.string.goods_comments).setTextColorResId(R.color.goods_options_text)
                .setBackgroundResId(R.drawable.selector_goods_options_bg).setClickListener(presenter.getOptionClickListener()).bind();
        OptionIARSetter.of(contactUsOption)
                .setIconResId(R.mipmap.ic_contact_2).setTextFromRes(R.string.goods_contact_service).setTextColorResId(R.color.goods_options_text)
                .setBackgroundResId(R.drawable.selector_goods_options_bg).setClickListener(presenter.getServiceClickListener()).bind();
    }

    private void initFavorite() {
        favoriteView.setOnClickListener(presenter.getFavoriteClickListener());
    }

    private void initOtherViews() {
    }

    @Override
    public void showGoodsLoading() {
    }

    @Override
    public void setGoodsFavorited(boolean isFavorite) {
        // The selected state lets state-based drawables reflect the favorite. The label is looked
        // up inside favoriteView, so that layout must contain a favoriteBtnText child.
        favoriteView.setSelected(isFavorite);
        TextView favoriteBtnText = (TextView) favoriteView.findViewById(R.id.favoriteBtnText);
        if (isFavorite) {
            favoriteBtnText.setText(R.string.disable_favorite);
        } else {
            favoriteBtnText.setText(R.string.enable_favorite);
        }
    }

    @Override
    public void setGoodsName(String name) {
        goodsNameView.setText(name);
    }

    @Override
    public void setGoodsPrice(String price) {
        String priceFormat = getString(R.string.goods_price_format);
        // price is the only format argument. For example, a format of "¥%s" with price "12.50"
        // yields "¥12.50".
        priceView.setText(String.format(priceFormat, price));
    }

    @Override
    public void setGoodsAttrColumn1(CharSequence orderInfo) {
        goodsAttrColumn1.setText(orderInfo);
    }

    @Override
    public void setGoodsAttrColumn2(CharSequence attr2) {
        goodsAttrColumn2.setText(attr2);
    }

    @Override
    public void setGoodsSellsAttrs(String sellsAttr) {
        sellsAttrsView.setText(sellsAttr);
    }

    @Override
    public void checkNetwork() {

    }

    @Override
    public void setSelectedTab(int settleType) {

    }

    @Override
    public void finishPage() {
        getActivity().finish();
    }

    @Override
    public void setGoodsImages(List<String> list) {
        // FIT_CENTER scales each image to fit within the square indicator without cropping. show
        // is called only after the image list has been set up.
        indicatorView.setupLayoutByImageUrl(list, ImageView.ScaleType.FIT_CENTER);
        indicatorView.show();
    }

    @Override
    public void openLogin() {
        // Started for a result with request code 0. The result arrives in onActivityResult below.
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
    }

    @Override
    public void openGoodsDescPage(String content) {
        Intent intent = new Intent(getActivity(), WebPageActivity.class);
        // The extra keys "html_content" and "title" must match what WebPageActivity reads.
        intent.putExtra("html_content", content);
        intent.putExtra("title", getString(R.string.goods_title));
        startActivity(intent);
    }

    @Override
    public void openGoodsComments(String goodsId) {
        Intent intent = new Intent(getActivity(), GoodsCommentActivity.class);
        intent.putExtra("goods_id", goodsId);
        startActivity(intent);
    }

    @Override
    public void setGoodsCommentsEnabled(boolean isEnable) {
        goodsCommentsOption.setEnabled(isEnable);
    }

    @Override
    public void setGoodsCartEnabled(boolean isEnable) {
    }


    @Override
    public void openSettle(int settleType) {
        Intent intent = new Intent(getActivity(), SettleActivity.class);
        intent.putExtra("settle_type", settleType);
        startActivity(intent);
    }

    @Override
    public void setGoodsBuyEnabled(boolean isVisible) {

    }

    @Override
    public void setGoodsCommentCount(String num) {

    }

    @Override
    public void callStore(final String tel) {
        // The number is shown as the dialog message. The listener runs only when the call button
        // is pressed, and the cancel button gets no listener here.
        DialogUtils.showConfirmDialog(getActivity(), getString(R.string.call_the_service), tel, R.string.dialog_btn_call, R.string.dialog_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                // ACTION_CALL places the call directly and throws SecurityException when the call
                // permission is not granted. In that case ACTION_DIAL opens the dialer with the
                // number filled in, for example "tel:123", without calling.
                try {
                    startActivity(intent);
                } catch (SecurityException e) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
                }
                // The dialog is dismissed after whichever intent was started.
                dialogInterface.dismiss();
            }
        });
    }

    @Override
    public void setGoodsSelected(boolean isRefreshing) {

    }

    @Override
    public void reloadGoodsInfo() {
        presenter.loadGoodsInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showImageViewer(int position, String[] urls) {
        // After the fragment detaches, getActivity returns null. The finishing check also avoids
        // starting the viewer from an activity that is closing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        Intent intent = new Intent(getActivity(), ImageViewerActivity.class);
        intent.putExtra("extra_position", position);
        intent.putExtra("extra_image_urls", urls);
        startActivity(intent);
    }

    @Override
    public void setGoodsImageIndex(String strIndex) {
        imgIndexView.setText(strIndex);
    }

    @Override
    public void setGoodsStoreLogo(String logoUrl) {
        // A null or empty URL skips loading, so whatever image the logo already shows stays.
        if (!TextUtils.isEmpty(logoUrl)) {
            // The relative logo path is joined to a fixed base by UrlUtils.buildUrl before
            // NetworkImageManager loads it into logo.
            NetworkImageManager.getInstance().displayImage(UrlUtils.buildUrl("http://203.0.113.10/", logoUrl), logo);
        }
    }

    @Override
    public void setGoodsStoreName(String storeName) {
        storeTitleView.setText(storeName);
    }

    @Override
    public void setGoodsStoreTags(String storeTags) {
        storeTagsView.setText(storeTags);
    }

    @Override
    public void openStoreHome(String storeId) {
        Intent intent = new Intent(getActivity(), StoreHomeActivity.class);
        intent.putExtra("store_id", storeId);
        startActivity(intent);
    }

    @Override
    public void setGoodsStoreEntryVisible(boolean isVisible) {
        if (isVisible) {
            storeEntryView.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the store entry from layout entirely, so the views below it move up,
            // unlike INVISIBLE.
            storeEntryView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setGoodsOutOfStockVisible(boolean hasShow) {
        // The first show inflates the stub, and the inflated layout appears at once. Later shows
        // and hides only toggle that kept view.
        if (hasShow) {
            if (outOfStockView == null) {
                // a ViewStub can only be inflated once, so keep the inflated view
                outOfStockView = outOfStockViewStub.inflate();
            } else {
                outOfStockView.setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding before the overlay was ever shown does nothing, because the stub is still
            // uninflated and takes no space.
            if (outOfStockView != null) {
                outOfStockView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setGoodsSpecEnabled(boolean enable) {
    }

    @Override
    public void setGoodsImageUrl(String url) {
    }

    /**
     * Null until the first out-of-stock show and reset on each onViewCreated. It holds the only
     * reference to the inflated overlay.
     */
    View outOfStockView;
}
