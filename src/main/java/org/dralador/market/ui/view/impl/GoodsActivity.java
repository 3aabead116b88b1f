/*
 * Runs the goods page: a DragLayout holding an info fragment and a detail fragment, bottom buttons
 * for cart, buy now and open cart, a cart-count badge, and dialogs for quantity and sharing.
 * onCreate creates a GoodsPresenter and attaches this view before any setup, since every listener
 * comes from it; both fragments receive the same presenter. The presenter drives the screen
 * through the IGoodsView methods, such as opening the cart, settle or login screens, showing
 * dialogs and playing the add-to-cart animation. Lifecycle events return to it from onResume and
 * onActivityResult.
 */
package org.dralador.market.ui.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import org.dralador.market.R;
import org.dralador.market.support.share.IShare;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.support.utils.UmengUtils;
import org.dralador.market.ui.base.BaseFragmentActivity;
import org.dralador.market.ui.presenter.IGoodsPresenter;
import org.dralador.market.ui.presenter.impl.GoodsPresenter;
import org.dralador.market.ui.view.IGoodsView;
import org.dralador.market.ui.view.impl.widget.ShareDialog;
import org.dralador.market.ui.view.impl.widget.draglayout.DragLayout;

public class GoodsActivity extends BaseFragmentActivity implements IGoodsView {

  private static final String TAG = "GoodsActivity";

  /**
   * These fields are package-private so the generated binder can assign and null them.
   */
  @BindView(R.id.numTipView) TextView numTipView;
  @BindView(R.id.addToCart) Button addToCartBtn;
  @BindView(R.id.buyItNow) Button buyItNowBtn;
  @BindView(R.id.goToCart) View goToCartBtn;
  @BindView(R.id.dragLayout) DragLayout dragLayout;
  @BindView(R.id.animThumb) ImageView animThumb;
  @BindView(R.id.animView) View animView;
  @BindView(R.id.backBtn) ImageView backBtn;

  /**
   * The dialog fields are kept so that a showing dialog can be dismissed before a new one opens,
   * and the share dialog also on destroy.
   */
  private GoodsCountConfirmDialog countConfirmDialog;
  private IGoodsPresenter presenter;
  /**
   * Both fragment fields are set only in setupFragments. The methods that forward to the fragments
   * dereference them, so they must not run before onCreate has finished.
   */
  private GoodsInfoFragment goodsInfoFragment;
  private GoodsDetailFragment goodsDetailFragment;
  private ShareDialog shareDialog;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_goods);

    presenter = new GoodsPresenter();
    presenter.attachView(this);

    setupBackButton();
    setupBottomButtons();
    setupFragments();
  }

  /**
   * A retry asks the presenter to retry.
   */
  @Override protected void retry() {
    presenter.retry();
  }

  /**
   * Both fragments share this activity's presenter. One transaction puts both in place, so the two
   * containers are filled together.
   */
  private void setupFragments() {
    goodsInfoFragment =
        (GoodsInfoFragment) getSupportFragmentManager().findFragmentById(R.id.goodsInfoView);
    goodsDetailFragment =
        (GoodsDetailFragment) getSupportFragmentManager().findFragmentById(R.id.goodsDetailView);
    // After a restore, the fragment manager has already put back the fragments in their containers
    // and both are found here. New ones are created and swapped in only when either one is
    // missing.
    if (goodsInfoFragment == null || goodsDetailFragment == null) {
      goodsInfoFragment = new GoodsInfoFragment();
      goodsDetailFragment = new GoodsDetailFragment();
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.goodsInfoView, goodsInfoFragment)
          .replace(R.id.goodsDetailView, goodsDetailFragment)
          .commit();
    }
    // These calls run on both paths, so fragments that were restored also get this activity's new
    // presenter.
    goodsInfoFragment.setParentPresenter(presenter);
    goodsDetailFragment.setParentPresenter(presenter);
    dragLayout.setNextPageListener(presenter.getDragNotifier());
  }

  private void setupBackButton() {
    backBtn.setOnClickListener(presenter.getBackClickListener());
  }

  private void setupBottomButtons() {
    addToCartBtn.setOnClickListener(presenter.getCartClickListener());
    buyItNowBtn.setOnClickListener(presenter.getBuyClickListener());
    goToCartBtn.setOnClickListener(presenter.getGoToCartClickListener());
  }

  /**
   * 跳转到购物车
   */
  @Override public void openCart() {
    Intent intent = new Intent(this, CartContainerActivity.class);
    // CartContainerActivity gets the string extra show_tab with the value cart.
    intent.putExtra("show_tab", "cart");
    startActivity(intent);
  }

  @Override public void goBack() {
    // Back first returns the drag layout to its first page and finishes only from there. For
    // example, from the detail page the first back shows the info page and the second closes the
    // activity.
    if (!dragLayout.isFirstPageShown()) {
      dragLayout.showFirstPage();
    } else {
      finish();
    }
  }

  @Override public void openLogin() {
    // Request code 0; the result comes back through onActivityResult to the presenter's
    // handleCartResult.
    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
  }

  @Override public void setGoodsCartButtonEnabled(boolean isEnable) {
    // Add to cart and buy now are always enabled or disabled together.
    addToCartBtn.setEnabled(isEnable);
    buyItNowBtn.setEnabled(isEnable);
  }

  @Override public void setGoodsSelected(boolean isRefreshing) {

  }

  @Override public void setGoodsDesc(String detail) {
    // setGoodsDesc and setGoodsBrand both pass their text to the detail fragment's setGoodsDetail.
    goodsDetailFragment.setGoodsDetail(detail);
  }

  @Override public void setGoodsBrand(String data) {
    goodsDetailFragment.setGoodsDetail(data);
  }

  @Override public void reloadGoodsInfo() {
    goodsInfoFragment.reloadGoodsInfo();
  }

  @Override public void scrollGoodsToTop() {
    dragLayout.scrollToTop();
  }

  @Override public void openSettle(int settleType) {
    Intent intent = new Intent(this, SettleActivity.class);
    // The settle type is passed as the int extra settle_type.
    intent.putExtra("settle_type", settleType);
    startActivity(intent);
  }

  @Override public void setCartCountVisible(boolean isVisible) {
    if (isVisible) {
      numTipView.setVisibility(View.VISIBLE);
    } else {
      numTipView.setVisibility(View.GONE);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // On every resume this records a goods click for the goods_id extra of the starting intent,
    // which is null if the extra is absent. It then refreshes the goods and the cart count,
    // including after returning from the cart, login or settle screens.
    UmengUtils.onGoodsClick(this, getIntent().getStringExtra("goods_id"));
    presenter.refreshGoods();
    presenter.refreshCartCount();
  }

  @Override public void setGoodsVisible(boolean visible) {

  }

  @Override public void setCartCount(String num) {
    numTipView.setText(num);
  }

  @Override public void setGoodsPriceText(String tel) {

  }

  @Override public void openCountDialog(int settleType) {
    showCountDialog(settleType);
  }

  @Override public void setGoodsBuyEnabled(boolean isEnable) {
    goodsInfoFragment.setGoodsBuyEnabled(isEnable);
  }

  /**
   * Only one count dialog exists at a time, so one already showing is dismissed first. The
   * thumbnail is the first gallery image, or null when the gallery is empty. Any dismissal calls
   * refreshCartCount again.
   */
  private void showCountDialog(int settleType) {
    if (countConfirmDialog != null && countConfirmDialog.isShowing()) {
      countConfirmDialog.dismiss();
    }
    String thumbUrl = null;
    if (presenter.getGoodsInfo().getGoods_gallery().size() > 0) {
      thumbUrl = presenter.getGoodsInfo().getGoods_gallery().get(0).getImg_url();
    }
    // getGoodsInfo must already hold loaded goods, because its gallery and goods are read with no
    // null checks. The dialog gets the presenter, the thumbnail, getGoods_number and the settle
    // type.
    countConfirmDialog = new GoodsCountConfirmDialog(this,
        presenter, thumbUrl, presenter.getGoodsInfo().getGoods().getGoods_number(),
        settleType);
    countConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialogInterface) {
        presenter.refreshCartCount();
      }
    });
    countConfirmDialog.show();
  }

  @Override public void showShareDialog() {
    // Nothing is shown once the activity is gone or finishing, so no dialog opens on a closing
    // window.
    if (getActivity() != null && !getActivity().isFinishing()) {
      // A previous share dialog is dismissed and dropped, so at most one is held.
      if (shareDialog != null) {
        shareDialog.dismiss();
        shareDialog = null;
      }
      shareDialog = DialogUtils.showShareDialog(getActivity(), new ShareDialog.OnShareClickListener() {
        @Override public void onShare(IShare.Platform platform) {
          // The click shares to the chosen platform through the presenter and then closes the
          // dialog held in the field.
          presenter.shareGoods(platform);
          shareDialog.dismiss();
        }
      });
    }
  }

  /**
   * Confirm dialog built from string resources. A positive click runs shareToSina and closes the
   * dialog.
   */
  @Override public void confirmShareToSina() {
    DialogUtils.showConfirmDialogByRes(getActivity(), R.string.dialog_share_to_sina_title,
        R.string.dialog_share_to_sina_msg,
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int i) {
            presenter.shareToSina();
            dialogInterface.dismiss();
          }
        });
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Dismissing here keeps a showing share dialog from outliving the activity's window.
    if (shareDialog != null) {
      shareDialog.dismiss();
      shareDialog = null;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result, including the login request with code 0, is forwarded to the presenter after
    // the superclass has handled it.
    presenter.handleCartResult(requestCode, resultCode, data);
  }

  @Override public void animAddToCart(String thumbUrl) {
    Log.e(TAG, "animAddToCart :" + thumbUrl);
    // isShown also checks the ancestors, but setVisibility changes only animView itself.
    if (!animView.isShown()) animView.setVisibility(View.VISIBLE);
    Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_add_to_cart);
    anim.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        // The null check covers animThumb having been cleared by the unbinder before the animation
        // ends.
        if (animThumb != null) animThumb.setVisibility(View.GONE);
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
    // With a null or empty URL the thumb keeps whatever image it last showed.
    if (!TextUtils.isEmpty(thumbUrl)) {
      NetworkImageManager.getInstance().displayImage(thumbUrl, animThumb,
          R.drawable.default_img_small);
    }
    // The thumb is shown again on each call because onAnimationEnd hides it.
    animThumb.setVisibility(View.VISIBLE);
    animThumb.startAnimation(anim);
  }
}
