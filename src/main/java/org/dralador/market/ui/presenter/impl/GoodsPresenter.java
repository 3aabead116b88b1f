/*
 * Drives a goods detail screen: it loads the goods record for the "goods_id" Intent extra, parses
 * the response with Gson, and turns the record's stock, sale and delete flags into the enabled
 * state of the buy and cart buttons. Most public methods hand back click or drag listeners that
 * forward to the attached view. Others fetch the cart badge count and share the goods link through
 * an IShare helper. attachView must run before anything else, because it creates that helper. The
 * goodsInfo field stays null until the first successful load; the callback writes it, and the drag
 * notifier, getGoodsInfo and doShare read it.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.lanveza.data.request.RequestCallback;

import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.dralador.market.R;
import org.dralador.market.support.share.IShare;
import org.dralador.market.support.share.ShareListener;
import org.dralador.market.support.share.UMShare;
import org.dralador.market.support.utils.JsonUtil;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.GoodsInfo;
import org.dralador.market.ui.model.request.GoodsRequestBuilder;
import org.dralador.market.ui.model.utils.CartCountHelper;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IGoodsPresenter;
import org.dralador.market.ui.view.IGoodsView;
import org.dralador.market.ui.view.impl.widget.draglayout.DragLayout;

public class GoodsPresenter extends Presenter<IGoodsView> implements IGoodsPresenter<IGoodsView> {

    private IShare shareHelper;

    private GoodsInfo goodsInfo;
    private boolean showingDetail = false;
    private String[] tabTitles;

    @Override
    public void attachView(IGoodsView view) {
        super.attachView(view);
        // The share helper only exists after attachView, so sharing, handleActivityResult and
        // handleCartResult throw NullPointerException if called earlier.
        shareHelper = new UMShare();
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener looks up GoodsPresenter.this.view at click time, not when the
                // listener was created, so it follows whichever view is attached at that moment.
                GoodsPresenter.this.view.goBack();
            }
        };
    }

    @Override
    public View.OnClickListener getCollectClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsPresenter.this.view.showShareDialog();
            }
        };
    }

    @Override
    public View.OnClickListener getCartClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cart button passes 0 and the buy button passes 1, so the same count dialog
                // gets a different mode for each button; only the cart path resets showingDetail.
                showingDetail = false;
                GoodsPresenter.this.view.openCountDialog(0);
            }
        };
    }

    @Override
    public View.OnClickListener getBuyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsPresenter.this.view.openCountDialog(1);
            }
        };
    }

    @Override
    public View.OnClickListener getGoToCartClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsPresenter.this.view.openCart();
            }
        };
    }

    @Override
    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    @Override
    public void refreshGoods() {
        // The loading view is shown only on the first load; on a refresh the content already
        // loaded stays visible.
        if(goodsInfo == null){
            this.view.showLoadingView();
        }else{
            this.view.hideLoadingView();
        }
        // Both buttons stay disabled while the request is in flight; only onSuccess turns them
        // back on, so after an error they remain disabled until a retry succeeds.
        this.view.setGoodsBuyEnabled(false);
        this.view.setGoodsCartButtonEnabled(false);

        String goodsId = this.view.getActivity().getIntent().getStringExtra("goods_id");
        GoodsRequestBuilder builder = new GoodsRequestBuilder(goodsId);
        // The user id is added only for a logged-in user; otherwise the request carries just the
        // goods id.
        if(LocalStorage.isLogin(this.view.getContext())){
            builder.setUserId(LocalStorage.getUid(this.view.getContext()));
        }
        builder.build().execute(GoodsInfo.class, new RequestCallback() {
            @Override
            public void onSuccess(Object o, String s,String userKey, boolean b) {
                // The record is parsed from the raw response string s, with line breaks removed
                // first, not from the object o that the callback also receives.
                goodsInfo = new Gson().fromJson(JsonUtil.removeLineBreaks(s),GoodsInfo.class);
                String goodsId = GoodsPresenter.this.view.getActivity().getIntent().getStringExtra("goods_id");
                // The goods id is overwritten with the id from the Intent, so later readers see
                // the requested id whatever the response contained.
                goodsInfo.getGoods().setGoods_id(goodsId);
                // Buy is always enabled on success, while cart can be switched off again by any of
                // the three flags below. For example, goods_number "0" with is_on_sale "1" leaves
                // buy on and cart off. The "0".equals form means a null field never disables
                // anything.
                GoodsPresenter.this.view.setGoodsBuyEnabled(true);
                GoodsPresenter.this.view.setGoodsCartButtonEnabled(true);
                if("0".equals(goodsInfo.getGoods().getGoods_number())){
                    GoodsPresenter.this.view.setGoodsCartButtonEnabled(false);
                }
                if("0".equals(goodsInfo.getGoods().getIs_on_sale())){
                    GoodsPresenter.this.view.setGoodsCartButtonEnabled(false);
                }
                if("1".equals(goodsInfo.getGoods().getIs_delete())){
                    GoodsPresenter.this.view.setGoodsCartButtonEnabled(false);
                }
                // Content is reloaded before the loading view is hidden, so the user never sees an
                // empty layout.
                GoodsPresenter.this.view.reloadGoodsInfo();
                GoodsPresenter.this.view.setGoodsSelected(false);
                GoodsPresenter.this.view.setGoodsVisible(true);
                GoodsPresenter.this.view.hideLoadingView();
            }

            @Override
            public void onError(Exception e, String s, boolean b) {
                Log.e(this.getClass().getSimpleName(), e.toString());
                // An error leaves goodsInfo as it was, so retry() shows the loading view again
                // only if nothing was ever loaded.
                GoodsPresenter.this.view.setGoodsSelected(false);
                GoodsPresenter.this.view.hideLoadingView();
            }
        });
    }

    @Override
    public void refreshCartCount() {
        CartCountHelper.fetchCartCount(this.view.getActivity(), new CartCountHelper.RequestCartCountCallback() {
            @Override
            public void onCount(int count) {
                // A count of 0 hides the badge without clearing its text; any other count is shown
                // as text, for example 3 becomes "3". A failed fetch leaves the badge as it was.
                if(count == 0){
                    GoodsPresenter.this.view.setCartCountVisible(false);
                }else{
                    GoodsPresenter.this.view.setCartCountVisible(true);
                    GoodsPresenter.this.view.setCartCount(String.valueOf(count));
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public DragLayout.ShowNextPageNotifier getDragNotifier() {
        return new DragLayout.ShowNextPageNotifier() {
            @Override
            public void onShowNextPage() {
                // The description is set lazily, only when the drag reveals the next page; before
                // the first load the drag does nothing.
                if(goodsInfo != null){
                    GoodsPresenter.this.view.setGoodsDesc(goodsInfo.getGoods().getGoods_desc());
                }
            }
        };
    }

    @Override
    public View.OnClickListener getScrollTopClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsPresenter.this.view.scrollGoodsToTop();
            }
        };
    }

    @Override
    public void handleActivityResult(int requestCode,int resultCode,Intent data){
        // Activity results are forwarded to the share helper so that a share started by doShare
        // can finish.
        shareHelper.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void shareGoods(IShare.Platform type) {
        SHARE_MEDIA platform;
        // WEIXIN, PENGYOU, QQ_ZONE and QQ share at once. SINA only asks the view to confirm, and
        // the actual share then goes through shareToSina. Any other value is ignored.
        switch (type){
            case WEIXIN:
                platform= SHARE_MEDIA.WEIXIN;
                break;
            case PENGYOU:
                platform=SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case QQ_ZONE:
                platform=SHARE_MEDIA.QZONE;
                break;
            case QQ:
                platform=SHARE_MEDIA.QQ;
                break;
            case SINA:
                view.confirmShareToSina();
                return;
            default:
                return;
        }
        doShare(platform);
    }

    private void doShare(SHARE_MEDIA platform) {
        String goodsId = view.getActivity().getIntent().getStringExtra("goods_id");
        // Nothing is shared without a goods id, because the shared link is built from it.
        if(!TextUtils.isEmpty(goodsId)){

            String title=null,content=null,img=null;

            // If the goods has not loaded yet, title and img stay null and the defaults below are
            // used.
            if(goodsInfo!=null) {
                title = goodsInfo.getGoods().getGoods_name();
                img = goodsInfo.getGoods().getGoods_thumb();
            }
            UMImage umImage;
            // An empty or missing thumbnail falls back to the bundled ic_share_default image.
            if(TextUtils.isEmpty(img)){
                umImage= new UMImage(view.getActivity(), R.mipmap.ic_share_default);
            }else{
                umImage= new UMImage(view.getActivity(), img);
            }


            if(TextUtils.isEmpty(title)){
                title=view.getActivity().getString(R.string.app__name);
            }
            // Nothing assigns content before this point, so it always becomes a single space.
            if(TextUtils.isEmpty(content)){
                content=" ";
            }

            // The goods id is appended to the link's query string as it is, without URL-encoding.
            shareHelper.share(view.getActivity(),
                    platform,
                    title,
                    content,
                    "http://www.shop.example/web_share/weixin/goods/index.html?goods_id="+goodsId,
                    umImage,
                    shareListener);
        }
    }

    @Override
    public void shareToSina() {
        doShare(SHARE_MEDIA.SINA);
    }

    @Override
    public void animateAddToCart(final String url) {
        this.view.animAddToCart(url);
    }

    @Override
    public void retry() {
        // A retry is the same as a fresh refreshGoods.
        refreshGoods();
    }

    @Override
    public void handleCartResult(int requestCode, int resultCode, Intent data) {
        // Results coming back from the cart are also routed to the share helper, just like
        // handleActivityResult.
        shareHelper.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Cancelling a share is silent. Success shows the tips_share_success text with true, and an
     * error shows the helper's message with false, so showTips can tell the two apart.
     */
    ShareListener shareListener= new ShareListener() {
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
}
