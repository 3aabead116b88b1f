/*
 * Binds a SupplierCollectFragment's emptyView and followListView from a layout source and returns
 * an Unbinder that sets them back to null. bind looks up each view by id, and the quoted string
 * names the field for error text. unbind clears both fields once. A second call throws, because
 * the target has already been dropped.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class SupplierCollectFragment$$ViewBinder<T extends SupplierCollectFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.followListView, "field 'followListView'");
    // castView gives the field's CustomRecyclerView type, while emptyView is a plain View and
    // needs no cast.
    target.followListView = finder.castView(view, R.id.followListView, "field 'followListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SupplierCollectFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.emptyView = null;
      target.followListView = null;
    }
  }
}
