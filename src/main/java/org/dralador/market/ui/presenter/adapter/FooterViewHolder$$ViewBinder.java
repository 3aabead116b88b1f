/*
 * Binds FooterViewHolder's pagingText field to the view with id pagingText inside the source, and
 * fails if that view is missing. It returns an unbinder that sets the field back to null. Each
 * unbinder can be used once, and a second unbind call throws IllegalStateException.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class FooterViewHolder$$ViewBinder<T extends FooterViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pagingText, "field 'pagingText'");
    target.pagingText = finder.castView(view, R.id.pagingText, "field 'pagingText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FooterViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target signals that unbind already ran, so a repeat call fails instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseTarget(target);
      target = null;
    }

    protected void releaseTarget(T target) {
      target.pagingText = null;
    }
  }
}
