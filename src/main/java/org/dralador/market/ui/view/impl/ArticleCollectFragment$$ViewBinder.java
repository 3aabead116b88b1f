/*
 * Binds an ArticleCollectFragment's empty view, swipe-menu list and scroll-to-top button to its
 * fields, and returns an unbinder that nulls them. emptyView and scrollTopBtn are stored as plain
 * Views with no cast, while the list is cast explicitly to SwipeMenuListView. All three ids must
 * be present in the layout, since each one is looked up as a required view.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.lanveza.swipe.SwipeMenuListView;

import org.dralador.market.R;

public class ArticleCollectFragment$$ViewBinder<T extends ArticleCollectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.articleListView, "field 'articleListView'");
    target.articleListView = finder.<SwipeMenuListView>castView(view, R.id.articleListView, "field 'articleListView'");
    view = finder.findRequiredView(source, R.id.scrollTopBtn, "field 'scrollTopBtn'");
    target.scrollTopBtn = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ArticleCollectFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind is single-use: the target is nulled after releaseViews, so calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.emptyView = null;
      target.articleListView = null;
      target.scrollTopBtn = null;
    }
  }
}
