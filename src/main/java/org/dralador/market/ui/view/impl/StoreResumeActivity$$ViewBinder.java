/*
 * Connects a StoreResumeActivity's title container and list to views found by id, casting each to
 * its field type. It returns an unbinder that sets both fields to null once and throws
 * IllegalStateException on a second unbind.
 */
package org.dralador.market.ui.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class StoreResumeActivity$$ViewBinder<T extends StoreResumeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // titleView is bound from the title id and recycleView from the recyclerView id. The quoted
    // strings only name the fields in failure messages.
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recyclerView, "field 'recycleView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StoreResumeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews( target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.titleView = null;
      target.recycleView = null;
    }
  }
}
