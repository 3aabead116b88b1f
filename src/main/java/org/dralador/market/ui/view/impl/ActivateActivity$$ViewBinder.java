/*
 * Connects the eight view fields of ActivateActivity (three inputs, two buttons, the email text,
 * the title container and the background image) to views looked up by id in a source. It returns
 * an unbinder that sets all eight fields back to null.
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

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class ActivateActivity$$ViewBinder<T extends ActivateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, and it is returned only if all eight views are
    // found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each required lookup throws if its id is missing from source, so a layout without any one of
    // these views fails here.
    view = finder.findRequiredView(source, R.id.usernameEdit, "field 'usernameEdit'");
    // castView converts the found view to the field's declared type, for example EditText for
    // usernameEdit, and reports the field name if the type does not match.
    target.usernameEdit = finder.castView(view, R.id.usernameEdit, "field 'usernameEdit'");
    view = finder.findRequiredView(source, R.id.nicknameEdit, "field 'nicknameEdit'");
    target.nicknameEdit = finder.castView(view, R.id.nicknameEdit, "field 'nicknameEdit'");
    view = finder.findRequiredView(source, R.id.verifyCodeEdit, "field 'verifyCodeEdit'");
    target.verifyCodeEdit = finder.castView(view, R.id.verifyCodeEdit, "field 'verifyCodeEdit'");
    view = finder.findRequiredView(source, R.id.resendButton, "field 'resendButton'");
    target.resendButton = finder.castView(view, R.id.resendButton, "field 'resendButton'");
    view = finder.findRequiredView(source, R.id.finishButton, "field 'finishButton'");
    target.finishButton = finder.castView(view, R.id.finishButton, "field 'finishButton'");
    view = finder.findRequiredView(source, R.id.emailText, "field 'emailText'");
    target.emailText = finder.castView(view, R.id.emailText, "field 'emailText'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.bgView = finder.castView(view, R.id.bgView, "field 'bgView'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to supply an unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ActivateActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so unbinding twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Clears the same eight fields that bind sets.
     */
    protected void clearFields(T target) {
      target.usernameEdit = null;
      target.nicknameEdit = null;
      target.verifyCodeEdit = null;
      target.resendButton = null;
      target.finishButton = null;
      target.emailText = null;
      target.titleView = null;
      target.bgView = null;
    }
  }
}
