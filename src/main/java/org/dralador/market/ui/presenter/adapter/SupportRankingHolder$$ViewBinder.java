/*
 * Links the six view fields of a SupportRankingHolder to views found by id in the source, and
 * returns an unbinder that clears them again. findRequiredView fails when an id is missing, and
 * castView fails when a view does not match the field's type, naming the field in the message. The
 * unbinder works once, and a second unbind throws IllegalStateException.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class SupportRankingHolder$$ViewBinder<T extends org.dralador.market.ui.presenter.adapter.SupportRankingHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rankingPositionText, "field 'rankingPositionText'");
    target.rankingPositionText = finder.castView(view, R.id.rankingPositionText, "field 'rankingPositionText'");
    view = finder.findRequiredView(source, R.id.avatarImg, "field 'avatarImg'");
    target.avatarImg = finder.castView(view, R.id.avatarImg, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.nicknameText, "field 'nicknameText'");
    target.nicknameText = finder.castView(view, R.id.nicknameText, "field 'nicknameText'");
    view = finder.findRequiredView(source, R.id.authenticationImg, "field 'authenticationImg'");
    target.authenticationImg = finder.castView(view, R.id.authenticationImg, "field 'authenticationImg'");
    view = finder.findRequiredView(source, R.id.totalCountText, "field 'totalCountText'");
    target.totalCountText = finder.castView(view, R.id.totalCountText, "field 'totalCountText'");
    view = finder.findRequiredView(source, R.id.todayCountText, "field 'todayCountText'");
    target.todayCountText = finder.castView(view, R.id.todayCountText, "field 'todayCountText'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply a different InnerUnbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends org.dralador.market.ui.presenter.adapter.SupportRankingHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, which is how a repeated call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseTargets(target);
      target = null;
    }

    /**
     * Resets every field that bind filled, so the holder no longer refers to the row's views.
     */
    protected void releaseTargets(T target) {
      target.rankingPositionText = null;
      target.avatarImg = null;
      target.nicknameText = null;
      target.authenticationImg = null;
      target.totalCountText = null;
      target.todayCountText = null;
    }
  }
}
