/*
 * Finds CategoryActivity's three annotated views by id in source, stores each in the target's
 * matching field with castView, and returns an InnerUnbinder that nulls those same three fields on
 * unbind.
 */
package org.dralador.market.ui.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class CategoryActivity$$ViewBinder<T extends CategoryActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.firstCategoryListView, "field 'firstCategoryListView'");
    // castView gives the found view the RecyclerView type of the field; if the layout holds a
    // different kind of view under that id, binding fails with a message naming the field.
    target.firstCategoryListView = finder.castView(view, R.id.firstCategoryListView, "field 'firstCategoryListView'");
    view = finder.findRequiredView(source, R.id.secondCategoryListView, "field 'secondCategoryListView'");
    target.secondCategoryListView = finder.castView(view, R.id.secondCategoryListView, "field 'secondCategoryListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CategoryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the once-only flag: the first unbind clears the fields and nulls it, and
      // any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.topBar = null;
      target.firstCategoryListView = null;
      target.secondCategoryListView = null;
    }
  }
}
