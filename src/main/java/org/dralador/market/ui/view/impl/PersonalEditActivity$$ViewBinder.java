/*
 * Binds PersonalEditActivity's title container and four TextViews (mobile, email, nickname and
 * uid) by id, casting each to its field type. Lookups run in the order written, and the first
 * missing or wrongly typed view stops binding with an error. The returned unbinder nulls all five
 * fields, and calling it twice throws.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class PersonalEditActivity$$ViewBinder<T extends PersonalEditActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    // The quoted field name appears only in the error raised when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.mobileText, "field 'mobileText'");
    target.mobileText = finder.castView(view, R.id.mobileText, "field 'mobileText'");
    view = finder.findRequiredView(source, R.id.emailText, "field 'emailText'");
    target.emailText = finder.castView(view, R.id.emailText, "field 'emailText'");
    view = finder.findRequiredView(source, R.id.nicknameText, "field 'nicknameText'");
    target.nicknameText = finder.castView(view, R.id.nicknameText, "field 'nicknameText'");
    view = finder.findRequiredView(source, R.id.uidText, "field 'uidText'");
    target.uidText = finder.castView(view, R.id.uidText, "field 'uidText'");
    return unbinder;
  }

  /**
   * Subclass binders can override this to return an unbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonalEditActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The unbinder forgets its target after clearing, so only the first call succeeds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.topBar = null;
      target.mobileText = null;
      target.emailText = null;
      target.nicknameText = null;
      target.uidText = null;
    }
  }
}
