/*
 * Binds the four views that CategoryFragment marks with @Bind to their layout ids, and clears them
 * again on unbind. findRequiredView fails, naming the quoted field, when an id is absent. castView
 * checks that the view fits the field's type, so the layout must hold all four ids with matching
 * widget types.
 */
package org.dralador.market.ui.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.LoadingView;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.firstCategoryListView, "field 'firstCategoryListView'");
    target.firstCategoryListView = finder.castView(view, R.id.firstCategoryListView, "field 'firstCategoryListView'");
    view = finder.findRequiredView(source, R.id.secondCategoryListView, "field 'secondCategoryListView'");
    target.secondCategoryListView = finder.castView(view, R.id.secondCategoryListView, "field 'secondCategoryListView'");
    view = finder.findRequiredView(source, R.id.searchEditText, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.searchEditText, "field 'searchEditText'");
    // The emptyLayout id fills the emptyLoadingView field, even though the names differ.
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLoadingView'");
    target.emptyLoadingView = finder.castView(view, R.id.emptyLayout, "field 'emptyLoadingView'");
  }

  /**
   * Nulling the fields releases the views, so the fragment keeps no reference to them after its
   * view is gone.
   */
  @Override public void unbind(final T target) {
    target.firstCategoryListView = null;
    target.secondCategoryListView = null;
    target.searchEditText = null;
    target.emptyLoadingView = null;
  }
}
