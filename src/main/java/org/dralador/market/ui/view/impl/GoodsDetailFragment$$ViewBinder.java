/*
 * Finds GoodsDetailFragment's webView by id as a required view, casts it to CustWebView and stores
 * it in the field. The returned unbinder clears that field once; a second unbind throws because
 * its target is already null.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.draglayout.CustWebView;

public class GoodsDetailFragment$$ViewBinder<T extends GoodsDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (CustWebView) finder.castView(view, R.id.webView, "field 'webView'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can override it to return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsDetailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Dropping the reference lets the fragment stop holding its web view once unbind runs.
     */
    protected void releaseViews(T target) {
      target.webView = null;
    }
  }
}
