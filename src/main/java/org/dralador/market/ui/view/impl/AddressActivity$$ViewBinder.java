/*
 * Connects the empty-state view, the title bar container and the address list of AddressActivity
 * to views looked up by id in a source. It returns an unbinder that sets the three fields back to
 * null.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw, naming the field from the description string.
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // emptyView is declared as a plain View, so it is assigned without the castView step used for
    // the other two fields.
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.addressListView, "field 'addressListView'");
    target.addressListView = finder.castView(view, R.id.addressListView, "field 'addressListView'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an unbinder that clears additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddressActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.emptyView = null;
      target.topBar = null;
      target.addressListView = null;
    }
  }
}
