/*
 * Fills MessageActivity's view fields from a layout source and hands back an unbinder that can
 * clear them. Each id is looked up with findRequiredView, which fails when the view is absent.
 * topBar, the refresh layout and the list are cast to their field types, while emptyView and
 * scrollTopBtn are stored as plain Views. The unbinder keeps a reference to the target only until
 * it is used once.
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

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.messageListSwipeRefresh, "field 'messageListSwipeRefresh'");
    target.messageListSwipeRefresh = finder.castView(view, R.id.messageListSwipeRefresh, "field 'messageListSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.messageListView, "field 'messageListView'");
    target.messageListView = finder.castView(view, R.id.messageListView, "field 'messageListView'");
    view = finder.findRequiredView(source, R.id.scrollTopBtn, "field 'scrollTopBtn'");
    target.scrollTopBtn = view;
    return unbinder;
  }

  /**
   * Kept separate and protected so a subclass binder can substitute its own InnerUnbinder without
   * rewriting bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag: it is nulled after clearing, so a repeated
      // unbind throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must mirror bind field for field. Any view assigned there and missed here stays reachable
     * from the activity after unbind.
     */
    protected void clearViews(T target) {
      target.emptyView = null;
      target.topBar = null;
      target.messageListSwipeRefresh = null;
      target.messageListView = null;
      target.scrollTopBtn = null;
    }
  }
}
