/*
 * Binds a RankingActivity's title bar and tab host by id, casting each to its field type. It
 * returns an InnerUnbinder that nulls both fields on its single allowed unbind call.
 */
package org.dralador.market.ui.view.impl;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class RankingActivity$$ViewBinder<T extends RankingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Throws if either id is missing from the layout or the view has an unexpected type.
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.navigator, "field 'navigator'");
    target.navigator = finder.castView(view, R.id.navigator, "field 'navigator'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RankingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, since target is nulled after the release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.topBar = null;
      target.navigator = null;
    }
  }
}
