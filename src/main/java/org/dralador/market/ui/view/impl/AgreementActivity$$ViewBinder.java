/*
 * Connects the agreement screen's title bar and web view to their views by id. It sets both fields
 * back to null on unbind.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id, or a view that does not match the field's type, fails with the quoted field
    // description.
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.agreementWeb, "field 'agreementWeb'");
    target.agreementWeb = finder.castView(view, R.id.agreementWeb, "field 'agreementWeb'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AgreementActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once cleared, target stays null, and any further unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.topBar = null;
      target.agreementWeb = null;
    }
  }
}
