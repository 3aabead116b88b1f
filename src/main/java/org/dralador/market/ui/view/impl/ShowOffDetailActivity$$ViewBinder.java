/*
 * Connects ShowOffDetailActivity's widget fields to views found in a layout source, and later
 * disconnects them. bind looks up twelve ids through the Butter Knife Finder, assigns each view to
 * its field on the target, and returns an InnerUnbinder that holds that target. unbind then nulls
 * the same twelve fields, once. Fields typed as plain View take the found view directly, while
 * typed widgets go through castView.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class ShowOffDetailActivity$$ViewBinder<T extends ShowOffDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so a subclass overriding createUnbinder can
    // supply its own clearing logic.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception carrying the description string if the id is
    // absent, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn'");
    target.backBtn = view;
    view = finder.findRequiredView(source, R.id.moreBtn, "field 'moreBtn'");
    target.moreBtn = finder.castView(view, R.id.moreBtn, "field 'moreBtn'");
    view = finder.findRequiredView(source, R.id.showOffListView, "field 'showOffListView'");
    target.showOffListView = finder.castView(view, R.id.showOffListView, "field 'showOffListView'");
    view = finder.findRequiredView(source, R.id.tagAddBtn, "field 'tagAddBtn'");
    target.tagAddBtn = finder.castView(view, R.id.tagAddBtn, "field 'tagAddBtn'");
    view = finder.findRequiredView(source, R.id.tagInputEdit, "field 'tagInputEdit'");
    target.tagInputEdit = finder.castView(view, R.id.tagInputEdit, "field 'tagInputEdit'");
    view = finder.findRequiredView(source, R.id.moreLayout, "field 'moreLayout'");
    target.moreLayout = view;
    view = finder.findRequiredView(source, R.id.reportBtn, "field 'reportBtn'");
    target.reportBtn = finder.castView(view, R.id.reportBtn, "field 'reportBtn'");
    view = finder.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn'");
    target.deleteBtn = finder.castView(view, R.id.deleteBtn, "field 'deleteBtn'");
    view = finder.findRequiredView(source, R.id.collectBtn, "field 'collectBtn'");
    target.collectBtn = finder.castView(view, R.id.collectBtn, "field 'collectBtn'");
    view = finder.findRequiredView(source, R.id.reportLayout, "field 'reportLayout'");
    target.reportLayout = view;
    view = finder.findRequiredView(source, R.id.blankView, "field 'blankView'");
    target.blankView = view;
    // The layout id supportProgressLayout fills the field supportAddView; the description string
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.supportProgressLayout, "field 'supportAddView'");
    target.supportAddView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShowOffDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind is rejected rather than ignored, because target is set to null after the
      // first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must list the same fields as bind, so that no view reference outlives the unbinding.
     */
    protected void clearViews(T target) {
      target.backBtn = null;
      target.moreBtn = null;
      target.showOffListView = null;
      target.tagAddBtn = null;
      target.tagInputEdit = null;
      target.moreLayout = null;
      target.reportBtn = null;
      target.deleteBtn = null;
      target.collectBtn = null;
      target.reportLayout = null;
      target.blankView = null;
      target.supportAddView = null;
    }
  }
}
