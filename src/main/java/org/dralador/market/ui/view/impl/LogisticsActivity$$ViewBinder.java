/*
 * Finds the eight views of the logistics screen by id in a source object, stores them in a
 * LogisticsActivity's fields and returns an unbinder that nulls the same fields again. The
 * unbinder is created before any lookup and keeps the target until its single permitted unbind
 * call.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;

public class LogisticsActivity$$ViewBinder<T extends LogisticsActivity> implements ViewBinder<T> {
  /**
   * A missing id fails at once, with the quoted field name in the message. emptyView and topLayout
   * are declared as View and are assigned without castView; the other six are cast to their field
   * types.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.topLayout, "field 'topLayout'");
    target.topLayout = view;
    view = finder.findRequiredView(source, R.id.logisticsIcon, "field 'logisticsIcon'");
    target.logisticsIcon = finder.castView(view, R.id.logisticsIcon, "field 'logisticsIcon'");
    view = finder.findRequiredView(source, R.id.logisticsName, "field 'logisticsName'");
    target.logisticsName = finder.castView(view, R.id.logisticsName, "field 'logisticsName'");
    view = finder.findRequiredView(source, R.id.logisticsSn, "field 'logisticsSn'");
    target.logisticsSn = finder.castView(view, R.id.logisticsSn, "field 'logisticsSn'");
    view = finder.findRequiredView(source, R.id.logisticsStatus, "field 'logisticsStatus'");
    target.logisticsStatus = finder.castView(view, R.id.logisticsStatus, "field 'logisticsStatus'");
    view = finder.findRequiredView(source, R.id.logisticsListView, "field 'logisticsListView'");
    target.logisticsListView = finder.castView(view, R.id.logisticsListView, "field 'logisticsListView'");
    return unbinder;
  }

  /**
   * Overridable hook for subclasses that need an unbinder which clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LogisticsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding twice throws, because target is set to null after the first clear.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Kept in step with bind: each of the eight fields assigned there is reset here.
     */
    protected void clearBindings(T target) {
      target.emptyView = null;
      target.topBar = null;
      target.topLayout = null;
      target.logisticsIcon = null;
      target.logisticsName = null;
      target.logisticsSn = null;
      target.logisticsStatus = null;
      target.logisticsListView = null;
    }
  }
}
