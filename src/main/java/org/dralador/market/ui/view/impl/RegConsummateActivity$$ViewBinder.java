/*
 * Binds the eight required views of a RegConsummateActivity, covering the title bar, background
 * image, the three text fields, the agreement link, the agreement checkbox and the finish button.
 * Each id is looked up in source through the Finder and cast to the matching field type. The
 * binder then returns the unbinder built by createUnbinder. That unbinder nulls the same eight
 * fields when unbind runs and throws if unbind is called a second time.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class RegConsummateActivity$$ViewBinder<T extends RegConsummateActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before the lookups; it only keeps a reference to the target until unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    // castView converts the found view to the field's declared type, here a ViewGroup.
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.bgView = finder.castView(view, R.id.bgView, "field 'bgView'");
    view = finder.findRequiredView(source, R.id.passwordEdit, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.passwordEdit, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.nicknameEdit, "field 'nicknameEdit'");
    target.nicknameEdit = finder.castView(view, R.id.nicknameEdit, "field 'nicknameEdit'");
    view = finder.findRequiredView(source, R.id.orangeKey, "field 'orangeKey'");
    // orangeKey is an EditText like the password and nickname fields, and is cast the same way.
    target.orangeKey = finder.castView(view, R.id.orangeKey, "field 'orangeKey'");
    view = finder.findRequiredView(source, R.id.agreementBtn, "field 'agreementBtn'");
    target.agreementBtn = finder.castView(view, R.id.agreementBtn, "field 'agreementBtn'");
    view = finder.findRequiredView(source, R.id.agreeCheck, "field 'agreeCheck'");
    target.agreeCheck = finder.castView(view, R.id.agreeCheck, "field 'agreeCheck'");
    view = finder.findRequiredView(source, R.id.finishButton, "field 'finishButton'");
    target.finishButton = finder.castView(view, R.id.finishButton, "field 'finishButton'");
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return an unbinder that also clears fields added by a
   * subclass activity.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RegConsummateActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against double unbinding: after the first call target is null, so a repeat throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls exactly the fields set in bind, so the activity no longer holds its views.
     */
    protected void clearFields(T target) {
      target.titleView = null;
      target.bgView = null;
      target.passwordEdit = null;
      target.nicknameEdit = null;
      target.orangeKey = null;
      target.agreementBtn = null;
      target.agreeCheck = null;
      target.finishButton = null;
    }
  }
}
