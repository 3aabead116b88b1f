/*
 * Binds PaySuccessActivity's title container and its two buttons by id, casting only titleView to
 * ViewGroup. It returns an unbinder that later sets the same three fields back to null.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so the layout must contain all three views or binding stops with an
    // error naming the field.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.moveToOrderDetailBtn, "field 'moveToOrderDetailBtn'");
    target.moveToOrderDetailBtn = view;
    view = finder.findRequiredView(source, R.id.moveToHomeBtn, "field 'moveToHomeBtn'");
    target.moveToHomeBtn = view;
    return unbinder;
  }

  /**
   * Subclass binders can override this to supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PaySuccessActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The unbinder forgets its target after clearing, so a second unbind throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.titleView = null;
      target.moveToOrderDetailBtn = null;
      target.moveToHomeBtn = null;
    }
  }
}
