/*
 * Binds ShowOffSearchTagFragment's recycler, empty-state container and empty-state text from the
 * fragment's view through ButterKnife. bind looks up each required id in source and casts wherever
 * the field is narrower than View. It returns an InnerUnbinder that nulls the three fields on the
 * first unbind and throws on any later call.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;

public class ShowOffSearchTagFragment$$ViewBinder<T extends ShowOffSearchTagFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The layout id is tagContentRecycler while the field is recyclerView; the error text uses the
    // field name.
    view = finder.findRequiredView(source, R.id.tagContentRecycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.tagContentRecycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // emptyView is a plain View, so it is assigned without castView.
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.emptyText, "field 'emptyText'");
    target.emptyText = finder.castView(view, R.id.emptyText, "field 'emptyText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShowOffSearchTagFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.recyclerView = null;
      target.emptyView = null;
      target.emptyText = null;
    }
  }
}
