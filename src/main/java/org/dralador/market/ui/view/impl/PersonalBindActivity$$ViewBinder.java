/*
 * Binds PersonalBindActivity's five views: the title container, the account and code inputs, and
 * the resend and finish buttons. Each is cast to its field type. bind must run once the layout is
 * in place, since every lookup is required. The returned unbinder nulls the same five fields, and
 * a repeat unbind throws.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class PersonalBindActivity$$ViewBinder<T extends PersonalBindActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // castView checks the found view against the field's declared type, so changing a view's class
    // in the layout fails here with the id and field name in the error.
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.accountEdit, "field 'accountEdit'");
    target.accountEdit = finder.castView(view, R.id.accountEdit, "field 'accountEdit'");
    view = finder.findRequiredView(source, R.id.verifyCodeEdit, "field 'verifyCodeEdit'");
    target.verifyCodeEdit = finder.castView(view, R.id.verifyCodeEdit, "field 'verifyCodeEdit'");
    view = finder.findRequiredView(source, R.id.resendButton, "field 'resendButton'");
    target.resendButton = finder.castView(view, R.id.resendButton, "field 'resendButton'");
    view = finder.findRequiredView(source, R.id.finishButton, "field 'finishButton'");
    target.finishButton = finder.castView(view, R.id.finishButton, "field 'finishButton'");
    return unbinder;
  }

  /**
   * Subclass binders can override this to return an unbinder that clears additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonalBindActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target reference is dropped right after clearing, which is what makes a second unbind
      // detectable.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.topBar = null;
      target.accountEdit = null;
      target.verifyCodeEdit = null;
      target.resendButton = null;
      target.finishButton = null;
    }
  }
}
