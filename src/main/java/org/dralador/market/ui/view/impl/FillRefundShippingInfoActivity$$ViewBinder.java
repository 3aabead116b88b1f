/*
 * Binds the views of FillRefundShippingInfoActivity's layout into its fields and clears them on
 * unbind. bind resolves each required id in source, casts the view to the field's type and stores
 * it, then returns an InnerUnbinder for the activity. Its unbind nulls all five fields once and
 * throws if called again.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class FillRefundShippingInfoActivity$$ViewBinder<T extends FillRefundShippingInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    // Field and id names differ here and for the submit button, so the description string carries
    // the field name for error messages.
    view = finder.findRequiredView(source, R.id.refundAddress, "field 'refundAddressView'");
    target.refundAddressView = finder.castView(view, R.id.refundAddress, "field 'refundAddressView'");
    view = finder.findRequiredView(source, R.id.shippingNameEdit, "field 'shippingNameEdit'");
    target.shippingNameEdit = finder.castView(view, R.id.shippingNameEdit, "field 'shippingNameEdit'");
    view = finder.findRequiredView(source, R.id.trackingNoEdit, "field 'trackingNoEdit'");
    target.trackingNoEdit = finder.castView(view, R.id.trackingNoEdit, "field 'trackingNoEdit'");
    view = finder.findRequiredView(source, R.id.submitRefundShippingInfo, "field 'submitShippingInfoBtn'");
    target.submitShippingInfoBtn = finder.castView(view, R.id.submitRefundShippingInfo, "field 'submitShippingInfoBtn'");
    return unbinder;
  }

  /**
   * A subclass may override this to return an InnerUnbinder subclass whose unbindFields also
   * clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FillRefundShippingInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      // Dropping the reference lets the activity be collected and marks the bindings as cleared
      // for the check above.
      target = null;
    }

    protected void unbindFields(T target) {
      target.titleView = null;
      target.refundAddressView = null;
      target.shippingNameEdit = null;
      target.trackingNoEdit = null;
      target.submitShippingInfoBtn = null;
    }
  }
}
