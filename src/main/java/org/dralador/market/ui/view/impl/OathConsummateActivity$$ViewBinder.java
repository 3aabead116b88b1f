/*
 * Binds the eight form and title views of OathConsummateActivity from a source by id, casting each
 * to its field's type. It returns an unbinder that later sets all eight fields back to null. bind
 * has to finish before the activity uses any of these fields. Each lookup is required, so a layout
 * missing any of the ids fails during bind instead of leaving a field null.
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

public class OathConsummateActivity$$ViewBinder<T extends OathConsummateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    OathConsummateActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    // castView converts the view to the declared field type, here ViewGroup. On a mismatch, the
    // message string reports which field failed.
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.bgView = finder.castView(view, R.id.bgView, "field 'bgView'");
    view = finder.findRequiredView(source, R.id.passwordEdit, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.passwordEdit, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.nicknameEdit, "field 'nicknameEdit'");
    target.nicknameEdit = finder.castView(view, R.id.nicknameEdit, "field 'nicknameEdit'");
    view = finder.findRequiredView(source, R.id.agreementBtn, "field 'agreementBtn'");
    target.agreementBtn = finder.castView(view, R.id.agreementBtn, "field 'agreementBtn'");
    view = finder.findRequiredView(source, R.id.agreeCheck, "field 'agreeCheck'");
    target.agreeCheck = finder.castView(view, R.id.agreeCheck, "field 'agreeCheck'");
    view = finder.findRequiredView(source, R.id.finishButton, "field 'finishButton'");
    target.finishButton = finder.castView(view, R.id.finishButton, "field 'finishButton'");
    view = finder.findRequiredView(source, R.id.orangeKey, "field 'orangeKey'");
    target.orangeKey = finder.castView(view, R.id.orangeKey, "field 'orangeKey'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OathConsummateActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This guard means unbind works only once; setting target to null afterwards releases the
      // activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * This must list the same fields that bind sets, so any field added to bind also needs
     * clearing here.
     */
    protected void clearViews(T target) {
      target.titleView = null;
      target.bgView = null;
      target.passwordEdit = null;
      target.nicknameEdit = null;
      target.agreementBtn = null;
      target.agreeCheck = null;
      target.finishButton = null;
      target.orangeKey = null;
    }
  }
}
