/*
 * Binds the three views of a GoodsCollectFragment layout to its fields: the empty view, the
 * scroll-to-top button and a SwipeMenuListView that needs a cast. The InnerUnbinder returned by
 * bind nulls those fields once and then drops its target.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.lanveza.swipe.SwipeMenuListView;

import org.dralador.market.R;

public class GoodsCollectFragment$$ViewBinder<T extends GoodsCollectFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id fails here, and the message names the field given as the last argument.
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.scrollTopBtn, "field 'scrollTopBtn'");
    target.scrollTopBtn = view;
    view = finder.findRequiredView(source, R.id.goodsListView, "field 'goodsListView'");
    target.goodsListView = finder.castView(view, R.id.goodsListView, "field 'goodsListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsCollectFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because the target is null after the first unbind, a repeated unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.emptyView = null;
      target.scrollTopBtn = null;
      target.goodsListView = null;
    }
  }
}
