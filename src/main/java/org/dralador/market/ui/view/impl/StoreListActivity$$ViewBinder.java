/*
 * Connects a StoreListActivity's four view fields to views found by id and clears them on unbind.
 * emptyView and backBtn are stored as plain View. The search field and the list are cast to
 * EditText and CustomRecyclerView. The returned InnerUnbinder sets all four fields to null once
 * and rejects a second unbind.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;

public class StoreListActivity$$ViewBinder<T extends StoreListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn'");
    target.backBtn = view;
    // The keyWordEditText field is taken from the searchEditText id.
    view = finder.findRequiredView(source, R.id.searchEditText, "field 'keyWordEditText'");
    target.keyWordEditText = finder.castView(view, R.id.searchEditText, "field 'keyWordEditText'");
    view = finder.findRequiredView(source, R.id.storeListView, "field 'storeListView'");
    target.storeListView = finder.castView(view, R.id.storeListView, "field 'storeListView'");
    return unbinder;
  }

  /**
   * Override point for a subclass that needs a different unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StoreListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews( target);
      // Clearing target after the release makes a repeat unbind throw instead of acting again.
      target = null;
    }

    protected void releaseViews(T target) {
      target.emptyView = null;
      target.backBtn = null;
      target.keyWordEditText = null;
      target.storeListView = null;
    }
  }
}
