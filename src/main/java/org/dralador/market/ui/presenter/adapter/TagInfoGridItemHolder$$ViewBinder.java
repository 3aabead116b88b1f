/*
 * Links the thumb field of a TagInfoGridItemHolder to the view with id showOffThumb and returns an
 * unbinder that clears it. The lookup fails if that view is missing or does not match the field's
 * type. The unbinder works once, and unbinding again throws IllegalStateException.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class TagInfoGridItemHolder$$ViewBinder<T extends org.dralador.market.ui.presenter.adapter.TagInfoGridItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.showOffThumb, "field 'thumb'");
    target.thumb = finder.castView(view, R.id.showOffThumb, "field 'thumb'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends org.dralador.market.ui.presenter.adapter.TagInfoGridItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, which marks the bindings as already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseTargets(target);
      target = null;
    }

    protected void releaseTargets(T target) {
      // thumb is the only field bound here, so it is the only one to reset.
      target.thumb = null;
    }
  }
}
