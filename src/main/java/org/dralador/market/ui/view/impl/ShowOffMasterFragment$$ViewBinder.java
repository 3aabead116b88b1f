/*
 * Binds the master fragment's two view fields from a layout source and clears them again on
 * unbind. bind finds each id through the Finder and casts the list to its field type. The returned
 * InnerUnbinder nulls both fields, and it allows only a single unbind call.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class ShowOffMasterFragment$$ViewBinder<T extends ShowOffMasterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.innerScrollView, "field 'innerScrollView'");
    target.innerScrollView = finder.castView(view, R.id.innerScrollView, "field 'innerScrollView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShowOffMasterFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.innerScrollView = null;
      target.emptyView = null;
    }
  }
}
