/*
 * Fills MasterListActivity's view fields from a layout source and returns an unbinder that empties
 * them again. bind looks up each id with findRequiredView, which fails if the id is missing. Views
 * whose field type is narrower than View go through castView; emptyView and scrollTopBtn are plain
 * View fields and are stored uncast. The returned InnerUnbinder holds on to the target until its
 * single unbind call.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;

public class MasterListActivity$$ViewBinder<T extends MasterListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.masterListSwipeRefresh, "field 'masterListSwipeRefresh'");
    target.masterListSwipeRefresh = finder.castView(view, R.id.masterListSwipeRefresh, "field 'masterListSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.masterListView, "field 'masterListView'");
    target.masterListView = finder.castView(view, R.id.masterListView, "field 'masterListView'");
    view = finder.findRequiredView(source, R.id.scrollTopBtn, "field 'scrollTopBtn'");
    target.scrollTopBtn = view;
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can override it to return its own InnerUnbinder subclass,
   * which bind then hands back.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MasterListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each unbinder works exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * This must null every field that bind set. A field added to bind but left out here keeps its
     * view referenced after unbind.
     */
    protected void clearViews(T target) {
      target.emptyView = null;
      target.topBar = null;
      target.masterListSwipeRefresh = null;
      target.masterListView = null;
      target.scrollTopBtn = null;
    }
  }
}
