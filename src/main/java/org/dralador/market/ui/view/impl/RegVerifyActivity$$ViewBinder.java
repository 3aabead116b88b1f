/*
 * Binds the six required views of a RegVerifyActivity: the title bar, the background image, the
 * phone and code fields, and the next and send buttons. bind looks each id up in source through
 * the Finder, casts it to the field type and returns the unbinder from createUnbinder. The phone
 * field is bound from the id registerPhoneEdit, although the field is named phoneEdit. unbind
 * nulls all six fields once and throws if called again.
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

public class RegVerifyActivity$$ViewBinder<T extends RegVerifyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Holds the target so unbind can clear the same fields later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.bgView = finder.castView(view, R.id.bgView, "field 'bgView'");
    view = finder.findRequiredView(source, R.id.registerPhoneEdit, "field 'phoneEdit'");
    // Id and field name differ here: registerPhoneEdit in the layout fills phoneEdit.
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
   * Subclasses can override this to supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RegVerifyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind fails loudly because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls the six fields assigned in bind.
     */
    protected void clearFields(T target) {
      target.titleView = null;
      target.bgView = null;
      target.phoneEdit = null;
      target.nextButton = null;
      target.sendBtn = null;
      target.verifyCodeEdit = null;
    }
  }
}
