/*
 * Binds OrderListActivity's five views for a Butter Knife style binder. bind finds each required
 * view by id in source, casts it when the field is narrower than View, and stores it on the
 * target. It then returns an InnerUnbinder that holds the same target. After unbind, all five
 * fields are null again, so the activity must not read them afterwards, and a second unbind
 * throws.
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

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent. emptyView is
    // assigned without castView because its field is a plain View, which is also true of
    // scrollTopBtn.
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.orderListSwipeRefresh, "field 'orderListSwipeRefresh'");
    target.orderListSwipeRefresh = finder.castView(view, R.id.orderListSwipeRefresh, "field 'orderListSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.orderListView, "field 'orderListView'");
    target.orderListView = finder.castView(view, R.id.orderListView, "field 'orderListView'");
    view = finder.findRequiredView(source, R.id.scrollTopBtn, "field 'scrollTopBtn'");
    target.scrollTopBtn = view;
    return unbinder;
  }

  /**
   * Subclass binders can override this to return an InnerUnbinder that also clears their own extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is dropped right after clearing, so only the first unbind succeeds and any repeat
      // fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.emptyView = null;
      target.topBar = null;
      target.orderListSwipeRefresh = null;
      target.orderListView = null;
      target.scrollTopBtn = null;
    }
  }
}
