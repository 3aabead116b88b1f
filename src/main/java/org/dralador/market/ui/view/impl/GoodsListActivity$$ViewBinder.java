/*
 * Binds the views of a GoodsListActivity layout to its fields and later clears them. bind looks up
 * each required view in source by id and casts it to the field's type where the field is narrower
 * than View. It returns an InnerUnbinder that holds the target, and calling unbind on that nulls
 * the same eleven fields. bind must run after the layout is inflated, and the unbinder may be used
 * only once.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class GoodsListActivity$$ViewBinder<T extends GoodsListActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup through an overridable factory, so a subclass
    // binder can supply one that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error. emptyView and scrollTopBtn take the found View directly because their
    // fields are plain View, so they skip castView.
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.searchEditText, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.searchEditText, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.clearSearch, "field 'clearSearchBtn'");
    target.clearSearchBtn = finder.castView(view, R.id.clearSearch, "field 'clearSearchBtn'");
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.newsButton, "field 'newsButton'");
    target.newsButton = finder.castView(view, R.id.newsButton, "field 'newsButton'");
    view = finder.findRequiredView(source, R.id.priceButton, "field 'priceButton'");
    target.priceButton = finder.castView(view, R.id.priceButton, "field 'priceButton'");
    view = finder.findRequiredView(source, R.id.salesButton, "field 'salesButton'");
    target.salesButton = finder.castView(view, R.id.salesButton, "field 'salesButton'");
    view = finder.findRequiredView(source, R.id.popularityButton, "field 'popularityButton'");
    target.popularityButton = finder.castView(view, R.id.popularityButton, "field 'popularityButton'");
    view = finder.findRequiredView(source, R.id.goodsListSwipeRefresh, "field 'goodsListSwipeRefresh'");
    target.goodsListSwipeRefresh = finder.castView(view, R.id.goodsListSwipeRefresh, "field 'goodsListSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.goodsListView, "field 'goodsListView'");
    target.goodsListView = finder.castView(view, R.id.goodsListView, "field 'goodsListView'");
    view = finder.findRequiredView(source, R.id.scrollTopBtn, "field 'scrollTopBtn'");
    target.scrollTopBtn = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GoodsListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws rather than clearing the fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference means the unbinder no longer keeps the activity reachable.
      target = null;
    }

    protected void clearFields(T target) {
      target.emptyView = null;
      target.searchEditText = null;
      target.clearSearchBtn = null;
      target.backBtn = null;
      target.newsButton = null;
      target.priceButton = null;
      target.salesButton = null;
      target.popularityButton = null;
      target.goodsListSwipeRefresh = null;
      target.goodsListView = null;
      target.scrollTopBtn = null;
    }
  }
}
