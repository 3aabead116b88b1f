/*
 * Binds the ten views of FlowingMenuFragment's layout into its fields and clears them on unbind.
 * bind resolves each required id in source and assigns it, casting only the four typed fields. It
 * then returns an InnerUnbinder that nulls all ten fields on its single allowed unbind call.
 */
package org.dralador.market.ui.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class FlowingMenuFragment$$ViewBinder<T extends FlowingMenuFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Layout ids and field names differ for avatar and recyclerView, so the quoted description
    // names the field in any missing-view or wrong-type error.
    view = finder.findRequiredView(source, R.id.icon, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.icon, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.playedTimes, "field 'playedTimes'");
    target.playedTimes = finder.castView(view, R.id.playedTimes, "field 'playedTimes'");
    view = finder.findRequiredView(source, R.id.hotTagsList, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.hotTagsList, "field 'recyclerView'");
    // The remaining six targets are plain View fields, so the found views are stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.titleMenuBtn, "field 'titleMenuBtn'");
    target.titleMenuBtn = view;
    view = finder.findRequiredView(source, R.id.recommend, "field 'recommendView'");
    target.recommendView = view;
    view = finder.findRequiredView(source, R.id.followed, "field 'followedView'");
    target.followedView = view;
    view = finder.findRequiredView(source, R.id.latest, "field 'latestView'");
    target.latestView = view;
    view = finder.findRequiredView(source, R.id.userInfoContainer, "field 'userInfoContainer'");
    target.userInfoContainer = view;
    view = finder.findRequiredView(source, R.id.integralTaskBtn, "field 'integralTaskBtn'");
    target.integralTaskBtn = view;
    return unbinder;
  }

  /**
   * Protected so a subclass can supply an InnerUnbinder subclass that clears extra fields in
   * unbindFields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FlowingMenuFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; failing here makes a double unbind visible instead
      // of silently repeating it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.avatar = null;
      target.nameView = null;
      target.playedTimes = null;
      target.recyclerView = null;
      target.titleMenuBtn = null;
      target.recommendView = null;
      target.followedView = null;
      target.latestView = null;
      target.userInfoContainer = null;
      target.integralTaskBtn = null;
    }
  }
}
