/*
 * Looks up the empty view and the collected-posts list by id in the source and stores them in the
 * target fragment's fields. It returns an unbinder that clears both fields once. The list is
 * narrowed to the custom RecyclerView type through castView, and the empty view is assigned as a
 * plain View.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;

public class ShowOffCollectFragment$$ViewBinder<T extends ShowOffCollectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.showOffListView, "field 'showOffListView'");
    // The explicit type argument tells castView to return the custom list type.
    target.showOffListView = finder.<CustomRecyclerView>castView(view, R.id.showOffListView, "field 'showOffListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the fragment between bind and unbind.
   */
  protected static class InnerUnbinder<T extends ShowOffCollectFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the first one has already nulled the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.emptyView = null;
      target.showOffListView = null;
    }
  }
}
