/*
 * Binds the six OathVerifyActivity view fields to their layout views and clears them again on
 * unbind. bind looks up each view by id through the Finder, casts it to the field's type and
 * stores it on the target, then returns the Unbinder from createUnbinder. The InnerUnbinder keeps
 * the target until unbind nulls every bound field and drops the reference, so unbind works once
 * only.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class OathVerifyActivity$$ViewBinder<T extends OathVerifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but bind only returns it after all six required
    // views are found and assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.bgView = finder.castView(view, R.id.bgView, "field 'bgView'");
    // The layout id registerPhoneEdit fills the field phoneEdit; the description string names the
    // field, so a failed lookup reports 'phoneEdit'.
    view = finder.findRequiredView(source, R.id.registerPhoneEdit, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.registerPhoneEdit, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.nextButton, "field 'nextButton'");
    target.nextButton = finder.castView(view, R.id.nextButton, "field 'nextButton'");
    view = finder.findRequiredView(source, R.id.sendBtn, "field 'sendBtn'");
    target.sendBtn = finder.castView(view, R.id.sendBtn, "field 'sendBtn'");
    view = finder.findRequiredView(source, R.id.verifyCodeEdit, "field 'verifyCodeEdit'");
    target.verifyCodeEdit = finder.castView(view, R.id.verifyCodeEdit, "field 'verifyCodeEdit'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OathVerifyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call target is null, so a second unbind throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Has to null exactly the fields that bind assigns; a field left out here would keep its view
     * referenced after unbind.
     */
    protected void clearViews(T target) {
      target.titleView = null;
      target.bgView = null;
      target.phoneEdit = null;
      target.nextButton = null;
      target.sendBtn = null;
      target.verifyCodeEdit = null;
    }
  }
}
