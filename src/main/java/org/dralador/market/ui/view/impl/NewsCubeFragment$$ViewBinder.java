/*
 * Finds the list and its layer view inside the source, assigns them to NewsCubeFragment's fields,
 * and returns an unbinder that nulls both again. The error text names the field listRecyclerView,
 * although the view id is newsRecyclerView.
 */
package org.dralador.market.ui.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class NewsCubeFragment$$ViewBinder<T extends NewsCubeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    NewsCubeFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.newsRecyclerView, "field 'listRecyclerView'");
    target.listRecyclerView = finder.castView(view, R.id.newsRecyclerView, "field 'listRecyclerView'");
    view = finder.findRequiredView(source, R.id.listLayer, "field 'listLayer'");
    // Stored without a cast, since listLayer is a plain View.
    target.listLayer = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NewsCubeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.listRecyclerView = null;
      target.listLayer = null;
    }
  }
}
