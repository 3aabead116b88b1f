/*
 * Looks up the title bar, crop view and filter list of a PictureProcessingActivity by id, casts
 * each to its field type and stores it on the target. The returned InnerUnbinder nulls the same
 * fields and may be used only once.
 */
package org.dralador.market.ui.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.CropLayout;

public class PictureProcessingActivity$$ViewBinder<T extends PictureProcessingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws if the id is missing or the view is of another type, so the activity
    // never ends up with a partly filled set and a null field.
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.cropLayout, "field 'cropLayout'");
    target.cropLayout = finder.castView(view, R.id.cropLayout, "field 'cropLayout'");
    view = finder.findRequiredView(source, R.id.filterListView, "field 'filterListView'");
    target.filterListView = finder.castView(view, R.id.filterListView, "field 'filterListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PictureProcessingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null right after the release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that bind assigns, or the activity keeps references after
     * unbind.
     */
    protected void releaseViews(T target) {
      target.topBar = null;
      target.cropLayout = null;
      target.filterListView = null;
    }
  }
}
