/*
 * Binds ShowOffSearchUserFragment's three view fields to views found by id in a source object, and
 * returns an Unbinder that later clears them. bind looks up each required view and casts it to the
 * field type where the field needs one. The returned InnerUnbinder holds the fragment until unbind
 * sets those same fields to null.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;

public class ShowOffSearchUserFragment$$ViewBinder<T extends org.dralador.market.ui.view.impl.ShowOffSearchUserFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.contentRecycler, "field 'contentRecycler'");
    target.contentRecycler = finder.castView(view, R.id.contentRecycler, "field 'contentRecycler'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // emptyView is declared as a plain View, so it is assigned without a cast.
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.emptyText, "field 'emptyText'");
    target.emptyText = finder.castView(view, R.id.emptyText, "field 'emptyText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends org.dralador.market.ui.view.impl.ShowOffSearchUserFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works once: the first call drops the target reference, so any later call fails here
      // instead of touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.contentRecycler = null;
      target.emptyView = null;
      target.emptyText = null;
    }
  }
}
