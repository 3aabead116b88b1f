/*
 * Connects a ResetPasswordActivity's seven view fields, including the SimpleDraweeView background,
 * to views found by id in a source object, and returns an Unbinder that nulls them again. Each id
 * must exist in source, and its view must match the field's declared type. Otherwise binding stops
 * at that field, and the quoted field name appears in the error.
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

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder can be overridden, so a subclass can supply an unbinder that also clears its
    // own extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.account, "field 'accountView'");
    target.accountView = finder.castView(view, R.id.account, "field 'accountView'");
    view = finder.findRequiredView(source, R.id.verifyCodeEdit, "field 'verifyCodeEdit'");
    target.verifyCodeEdit = finder.castView(view, R.id.verifyCodeEdit, "field 'verifyCodeEdit'");
    view = finder.findRequiredView(source, R.id.newPassword, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.newPassword, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.finishBtn, "field 'finishBtn'");
    target.finishBtn = finder.castView(view, R.id.finishBtn, "field 'finishBtn'");
    view = finder.findRequiredView(source, R.id.resendBtn, "field 'resendBtn'");
    target.resendBtn = finder.castView(view, R.id.resendBtn, "field 'resendBtn'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.bgView = finder.castView(view, R.id.bgView, "field 'bgView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ResetPasswordActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once: a second call sees a null target and throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must null the same seven fields that bind assigns, so the activity holds no view references
     * after unbind.
     */
    protected void clearFields(T target) {
      target.accountView = null;
      target.verifyCodeEdit = null;
      target.passwordEdit = null;
      target.finishBtn = null;
      target.resendBtn = null;
      target.titleView = null;
      target.bgView = null;
    }
  }
}
