/*
 * Connects the address selector screen's list, back button, close button and empty view to their
 * views by id. It clears those four fields again on unbind.
 */
package org.dralador.market.ui.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class AddressSelectorActivity$$ViewBinder<T extends AddressSelectorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted field description when source has no view for the id.
    view = finder.findRequiredView(source, R.id.addressListView, "field 'addressListView'");
    target.addressListView = finder.castView(view, R.id.addressListView, "field 'addressListView'");
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.closeBtn, "field 'closeBtn'");
    target.closeBtn = finder.castView(view, R.id.closeBtn, "field 'closeBtn'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // emptyView is declared as a plain View, so the found view is stored without a cast.
    target.emptyView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddressSelectorActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second call throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.addressListView = null;
      target.backBtn = null;
      target.closeBtn = null;
      target.emptyView = null;
    }
  }
}
