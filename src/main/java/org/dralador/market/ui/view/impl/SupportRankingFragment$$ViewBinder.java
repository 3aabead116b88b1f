/*
 * Connects three views of a SupportRankingFragment to their fields when bind runs, and disconnects
 * them when the returned Unbinder runs. emptyView is stored as a plain View, while the refresh
 * layout and the ranking list are cast to their declared field types through castView. The
 * InnerUnbinder holds the fragment until unbind, then nulls all three fields and drops its own
 * reference. It can therefore be used once, and calling it again throws IllegalStateException.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class SupportRankingFragment$$ViewBinder<T extends SupportRankingFragment>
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

  protected static class InnerUnbinder<T extends SupportRankingFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target is the marker that unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.emptyView = null;
      target.rankingListSwipeRefresh = null;
      target.rankingListView = null;
    }
  }
}
