package org.dralador.market.ui.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

/**
 * Binds the five annotated fields of IntegralBrowserActivity by id. A missing view makes
 * findRequiredView throw.
 */
public class IntegralBrowserActivity$$ViewBinder<T extends IntegralBrowserActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.webContainer, "field 'webContainer'");
    target.webContainer = finder.castView(view, R.id.webContainer, "field 'webContainer'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn'");
    // backBtn and noNetworkErrorView are plain View fields, so no cast is needed.
    target.backBtn = view;
    view = finder.findRequiredView(source, R.id.noNetworkErrorView, "field 'noNetworkErrorView'");
    target.noNetworkErrorView = view;
    return unbinder;
  }

  /**
   * This is a hook so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends IntegralBrowserActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * This must stay in step with bind. Fields left set here keep their views referenced after
     * unbind.
     */
    protected void clearFields(T target) {
      target.topBar = null;
      target.webContainer = null;
      target.refreshLayout = null;
      target.backBtn = null;
      target.noNetworkErrorView = null;
    }
  }
}
