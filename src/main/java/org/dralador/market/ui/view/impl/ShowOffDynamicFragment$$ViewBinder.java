/*
 * Connects a ShowOffDynamicFragment to its inflated layout. bind finds the list and the empty
 * placeholder by id and writes them into the fragment's package-visible fields. It then returns an
 * unbinder that clears exactly those two fields.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;

public class ShowOffDynamicFragment$$ViewBinder<T extends ShowOffDynamicFragment> implements ViewBinder<T> {
  /**
   * Both lookups are required, so a layout missing either id makes findRequiredView throw here,
   * with the quoted field text naming the missing view.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.innerScrollView, "field 'innerScrollView'");
    target.innerScrollView = finder.castView(view, R.id.innerScrollView, "field 'innerScrollView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShowOffDynamicFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after release, so a second unbind call throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.innerScrollView = null;
      target.emptyView = null;
    }
  }
}
