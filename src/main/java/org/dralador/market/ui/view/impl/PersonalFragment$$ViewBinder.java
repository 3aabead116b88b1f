/*
 * Connects each view field of a PersonalFragment to its view in the inflated layout and later lets
 * go of them again. bind looks up every id in source, casts the view when the field is narrower
 * than View, and stores it on the target. It then returns an InnerUnbinder holding that target.
 * Calling unbind on that object nulls the same fields, and only once; a second call fails. The
 * fields handled here must match the @BindView fields declared in PersonalFragment, with one entry
 * in bind and one in releaseViews for each field.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.CircleImageView;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is only returned after every view is found, so
    // if a lookup throws, the caller never receives it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is missing
    // from source, so a layout lacking any of these ids fails here rather than leaving a null
    // field behind.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    // castView converts to the field's declared type, here ViewGroup, and throws an
    // IllegalStateException if the found view is of another type.
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.iconLayout, "field 'iconLayout'");
    // The layout fields are declared as plain View, so the found view is stored without a cast.
    target.iconLayout = view;
    view = finder.findRequiredView(source, R.id.userAvatar, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.userAvatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.userNameText, "field 'userNameText'");
    target.userNameText = finder.castView(view, R.id.userNameText, "field 'userNameText'");
    view = finder.findRequiredView(source, R.id.userDescText, "field 'userDescText'");
    target.userDescText = finder.castView(view, R.id.userDescText, "field 'userDescText'");
    view = finder.findRequiredView(source, R.id.loginBtn, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.loginBtn, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.addressLayout, "field 'addressLayout'");
    target.addressLayout = view;
    view = finder.findRequiredView(source, R.id.showOffLayout, "field 'showOffLayout'");
    target.showOffLayout = view;
    view = finder.findRequiredView(source, R.id.aboutLayout, "field 'aboutLayout'");
    target.aboutLayout = view;
    view = finder.findRequiredView(source, R.id.collectLayout, "field 'collectLayout'");
    target.collectLayout = view;
    view = finder.findRequiredView(source, R.id.allLayout, "field 'allLayout'");
    target.allLayout = view;
    view = finder.findRequiredView(source, R.id.paymentText, "field 'paymentText'");
    target.paymentText = finder.castView(view, R.id.paymentText, "field 'paymentText'");
    view = finder.findRequiredView(source, R.id.paymentLayout, "field 'paymentLayout'");
    target.paymentLayout = view;
    view = finder.findRequiredView(source, R.id.deliverText, "field 'deliverText'");
    target.deliverText = finder.castView(view, R.id.deliverText, "field 'deliverText'");
    view = finder.findRequiredView(source, R.id.deliverLayout, "field 'deliverLayout'");
    target.deliverLayout = view;
    view = finder.findRequiredView(source, R.id.receiptText, "field 'receiptText'");
    target.receiptText = finder.castView(view, R.id.receiptText, "field 'receiptText'");
    view = finder.findRequiredView(source, R.id.receiptLayout, "field 'receiptLayout'");
    target.receiptLayout = view;
    view = finder.findRequiredView(source, R.id.refundText, "field 'refundText'");
    target.refundText = finder.castView(view, R.id.refundText, "field 'refundText'");
    view = finder.findRequiredView(source, R.id.refundLayout, "field 'refundLayout'");
    target.refundLayout = view;
    view = finder.findRequiredView(source, R.id.integralTaskLayout, "field 'integralTaskLayout'");
    target.integralTaskLayout = view;
    view = finder.findRequiredView(source, R.id.integralMallLayout, "field 'integralMallLayout'");
    target.integralMallLayout = view;
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder, for example one that also
   * releases further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PersonalFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null right after releasing, this guard fires on any second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Every field assigned in bind is cleared here; a field added to bind but not here would stay
     * referenced after unbind.
     */
    protected void releaseViews(T target) {
      target.titleView = null;
      target.iconLayout = null;
      target.userAvatar = null;
      target.userNameText = null;
      target.userDescText = null;
      target.loginBtn = null;
      target.addressLayout = null;
      target.showOffLayout = null;
      target.aboutLayout = null;
      target.collectLayout = null;
      target.allLayout = null;
      target.paymentText = null;
      target.paymentLayout = null;
      target.deliverText = null;
      target.deliverLayout = null;
      target.receiptText = null;
      target.receiptLayout = null;
      target.refundText = null;
      target.refundLayout = null;
      target.integralTaskLayout = null;
      target.integralMallLayout = null;
    }
  }
}
