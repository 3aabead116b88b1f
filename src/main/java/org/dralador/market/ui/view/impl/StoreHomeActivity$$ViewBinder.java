/*
 * Connects a StoreHomeActivity's view fields to the views in its layout and clears them again.
 * bind looks up seven views by id from the given source and casts each one whose field type is
 * narrower than View. It returns an InnerUnbinder that holds the activity. Calling unbind on that
 * sets the same seven fields back to null and then drops the activity, so a second unbind call is
 * rejected.
 */
package org.dralador.market.ui.view.impl;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import org.dralador.market.R;

public class StoreHomeActivity$$ViewBinder<T extends StoreHomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and returned last. createUnbinder is the hook a subclass can
    // override to supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The refreshLayout field is filled from the refreshView id. The quoted string only names the
    // field in any failure message.
    view = finder.findRequiredView(source, R.id.refreshView, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshView, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.scrollTopBtn, "field 'scrollTopBtn'");
    // There is no cast here because scrollTopBtn and categoryDrawer are declared as plain View, so
    // the found view is stored as it is.
    target.scrollTopBtn = view;
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.categoryDrawer, "field 'categoryDrawer'");
    target.categoryDrawer = view;
    view = finder.findRequiredView(source, R.id.categoryRecyclerView, "field 'categoryRecyclerView'");
    target.categoryRecyclerView = finder.castView(view, R.id.categoryRecyclerView, "field 'categoryRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StoreHomeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the release makes the unbinder single-use: a repeat call
      // throws instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews( target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.titleView = null;
      target.recyclerView = null;
      target.refreshLayout = null;
      target.scrollTopBtn = null;
      target.drawerLayout = null;
      target.categoryDrawer = null;
      target.categoryRecyclerView = null;
    }
  }
}
