/*
 * Binds the four required views of a RefundOrderListActivity into its fields and returns an
 * unbinder that nulls them again. bind looks each id up in source through the Finder and casts it
 * to the field's type. emptyView is the exception: it is stored as a plain View with no cast. The
 * unbinder from createUnbinder holds the target until unbind clears it, so bindings can be
 * released only once.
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

public class RefundOrderListActivity$$ViewBinder<T extends RefundOrderListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds only the target, so the fields are not
    // yet set when it exists.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refreshView, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // emptyView is declared as View, so the found view is assigned directly without castView.
    target.emptyView = view;
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass whose clearFields also nulls
   * their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RefundOrderListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws instead of silently clearing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.titleView = null;
      target.recyclerView = null;
      target.refreshView = null;
      target.emptyView = null;
    }
  }
}
