/*
 * Binds the 23 OrderDetailActivity view fields to their layout views and clears them on unbind.
 * For each field, bind looks up a required view by id through the Finder and, where the field type
 * is narrower than View, casts it before storing it on the target. bind then returns the Unbinder
 * from createUnbinder. The InnerUnbinder keeps the target until unbind nulls every bound field and
 * drops its own reference, so it works once only. The set of ids here has to match the activity's
 * @BindView fields and the layout; any required id missing from the layout makes bind fail.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder exists from the start, but the caller only gets it after all 23 lookups
    // succeed.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.nameText, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.nameText, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.phoneText, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.phoneText, "field 'phoneText'");
    view = finder.findRequiredView(source, R.id.addressText, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.addressText, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.orderStatusText, "field 'orderStatusText'");
    target.orderStatusText = finder.castView(view, R.id.orderStatusText, "field 'orderStatusText'");
    view = finder.findRequiredView(source, R.id.payStatusText, "field 'payStatusText'");
    target.payStatusText = finder.castView(view, R.id.payStatusText, "field 'payStatusText'");
    view = finder.findRequiredView(source, R.id.shippingStatusText, "field 'shippingStatusText'");
    target.shippingStatusText = finder.castView(view, R.id.shippingStatusText, "field 'shippingStatusText'");
    view = finder.findRequiredView(source, R.id.orderSnText, "field 'orderSnText'");
    target.orderSnText = finder.castView(view, R.id.orderSnText, "field 'orderSnText'");
    // goodsLayout is the container that addOrderGoods adds rows to and clearOrderGoods empties.
    view = finder.findRequiredView(source, R.id.goodsLayout, "field 'goodsLayout'");
    target.goodsLayout = finder.castView(view, R.id.goodsLayout, "field 'goodsLayout'");
    view = finder.findRequiredView(source, R.id.totalPriceText, "field 'totalPriceText'");
    target.totalPriceText = finder.castView(view, R.id.totalPriceText, "field 'totalPriceText'");
    view = finder.findRequiredView(source, R.id.actualPriceText, "field 'actualPriceText'");
    target.actualPriceText = finder.castView(view, R.id.actualPriceText, "field 'actualPriceText'");
    view = finder.findRequiredView(source, R.id.payBtn, "field 'payBtn'");
    target.payBtn = finder.castView(view, R.id.payBtn, "field 'payBtn'");
    view = finder.findRequiredView(source, R.id.storeNameText, "field 'storeNameText'");
    target.storeNameText = finder.castView(view, R.id.storeNameText, "field 'storeNameText'");
    view = finder.findRequiredView(source, R.id.shippingPriceText, "field 'shippingPriceText'");
    target.shippingPriceText = finder.castView(view, R.id.shippingPriceText, "field 'shippingPriceText'");
    view = finder.findRequiredView(source, R.id.bottomBar, "field 'bottomBar'");
    target.bottomBar = finder.castView(view, R.id.bottomBar, "field 'bottomBar'");
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirmBtn, "field 'confirmBtn'");
    // trackingNoRow is declared as a plain View, so it is stored without castView;
    // setOrderTrackNoVisible toggles this whole row.
    view = finder.findRequiredView(source, R.id.trackingNoRow, "field 'trackingNoRow'");
    target.trackingNoRow = view;
    // The layout id trackingNo fills the field trackingNoView, and the description names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.trackingNo, "field 'trackingNoView'");
    target.trackingNoView = finder.castView(view, R.id.trackingNo, "field 'trackingNoView'");
    // The same id and field split holds here: afterMarket fills afterMarketView.
    view = finder.findRequiredView(source, R.id.afterMarket, "field 'afterMarketView'");
    target.afterMarketView = finder.castView(view, R.id.afterMarket, "field 'afterMarketView'");
    view = finder.findRequiredView(source, R.id.logisticsBtn, "field 'logisticsBtn'");
    target.logisticsBtn = finder.castView(view, R.id.logisticsBtn, "field 'logisticsBtn'");
    // paymentView is also a plain View and needs no cast; it is the container whose visibility
    // setOrderPaymentVisible switches.
    view = finder.findRequiredView(source, R.id.paymentView, "field 'paymentView'");
    target.paymentView = view;
    // paymentItems is the RadioGroup that setOrderPayments fills with one radio button per
    // payment.
    view = finder.findRequiredView(source, R.id.paymentItems, "field 'paymentItems'");
    target.paymentItems = finder.castView(view, R.id.paymentItems, "field 'paymentItems'");
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass binder return an InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, a repeated call throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference after clearViews means the unbinder no longer holds the activity.
      target = null;
    }

    /**
     * Nulls the same 23 fields that bind assigns; a field added to bind but not here would keep
     * its view alive after unbind.
     */
    protected void clearViews(T target) {
      target.topBar = null;
      target.nameText = null;
      target.phoneText = null;
      target.addressText = null;
      target.orderStatusText = null;
      target.payStatusText = null;
      target.shippingStatusText = null;
      target.orderSnText = null;
      target.goodsLayout = null;
      target.totalPriceText = null;
      target.actualPriceText = null;
      target.payBtn = null;
      target.storeNameText = null;
      target.shippingPriceText = null;
      target.bottomBar = null;
      target.cancelBtn = null;
      target.confirmBtn = null;
      target.trackingNoRow = null;
      target.trackingNoView = null;
      target.afterMarketView = null;
      target.logisticsBtn = null;
      target.paymentView = null;
      target.paymentItems = null;
    }
  }
}
