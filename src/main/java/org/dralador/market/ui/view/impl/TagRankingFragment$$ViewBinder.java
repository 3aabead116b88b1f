/*
 * Wires a TagRankingFragment's empty view, pull-to-refresh layout and ranking list from the layout
 * source, using findRequiredView for each id. It returns an unbinder that nulls the same three
 * fields. createUnbinder is protected, so a subclass binder can supply its own InnerUnbinder,
 * whose clearFields can also be overridden.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class TagRankingFragment$$ViewBinder<T extends TagRankingFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.rankingListSwipeRefresh, "field 'rankingListSwipeRefresh'");
    target.rankingListSwipeRefresh = finder.castView(view, R.id.rankingListSwipeRefresh, "field 'rankingListSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.rankingListView, "field 'rankingListView'");
    target.rankingListView = finder.castView(view, R.id.rankingListView, "field 'rankingListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TagRankingFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference after clearing releases the fragment and makes a repeated unbind
      // throw.
      target = null;
    }

    protected void clearFields(T target) {
      target.emptyView = null;
      target.rankingListSwipeRefresh = null;
      target.rankingListView = null;
    }
  }
}
