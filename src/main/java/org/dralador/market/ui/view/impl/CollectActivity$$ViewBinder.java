/*
 * Finds the tab host and the top bar for CollectActivity, casts each to its field type and stores
 * it. The returned unbinder nulls both fields, and it throws on a second unbind.
 */
package org.dralador.market.ui.view.impl;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    // castView fails with the field name if the view is not a FragmentTabHost.
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.navigator, "field 'navigator'");
    target.navigator = finder.castView(view, R.id.navigator, "field 'navigator'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CollectActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The unbinder holds the target until the first unbind; a second call finds it null and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      // Clears the same two fields that bind sets.
      target.topBar = null;
      target.navigator = null;
    }
  }
}
