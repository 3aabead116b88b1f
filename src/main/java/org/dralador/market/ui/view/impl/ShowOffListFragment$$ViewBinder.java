/*
 * Connects the list fragment's view fields to views in an inflated layout and later disconnects
 * them. bind looks up each id in the given source through the Finder and stores the view in the
 * target's matching field. It returns an InnerUnbinder that holds the same target. Calling unbind
 * on that object sets the same twelve fields back to null, and it can be done only once.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class ShowOffListFragment$$ViewBinder<T extends ShowOffListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every one
    // of these views must exist in the layout. Fields typed as plain View are assigned directly.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    // castView narrows the found view to the field's declared type, here a ViewGroup, and reports
    // the same description if the view is of another type.
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.showOffListSwipeRefresh, "field 'showOffListSwipeRefresh'");
    target.showOffListSwipeRefresh = finder.castView(view, R.id.showOffListSwipeRefresh, "field 'showOffListSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.showOffListView, "field 'showOffListView'");
    target.showOffListView = finder.castView(view, R.id.showOffListView, "field 'showOffListView'");
    view = finder.findRequiredView(source, R.id.scrollTopBtn, "field 'scrollTopBtn'");
    target.scrollTopBtn = view;
    view = finder.findRequiredView(source, R.id.tagInputLayout, "field 'tagInputLayout'");
    target.tagInputLayout = view;
    view = finder.findRequiredView(source, R.id.tagInputEdit, "field 'tagInputEdit'");
    target.tagInputEdit = finder.castView(view, R.id.tagInputEdit, "field 'tagInputEdit'");
    view = finder.findRequiredView(source, R.id.tagAddBtn, "field 'tagAddBtn'");
    target.tagAddBtn = finder.castView(view, R.id.tagAddBtn, "field 'tagAddBtn'");
    view = finder.findRequiredView(source, R.id.inputOutsizeView, "field 'inputOutsizeView'");
    target.inputOutsizeView = view;
    view = finder.findRequiredView(source, R.id.noticeBar, "field 'noticeBar'");
    target.noticeBar = view;
    view = finder.findRequiredView(source, R.id.noticeTitle, "field 'noticeTitle'");
    target.noticeTitle = finder.castView(view, R.id.noticeTitle, "field 'noticeTitle'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own InnerUnbinder, for example one that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShowOffListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after clearing, so a second unbind reaches this check and throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Must list every field assigned in bind, so that none of the fragment's views stays
     * referenced after unbind.
     */
    protected void clearFields(T target) {
      target.rootView = null;
      target.emptyView = null;
      target.topBar = null;
      target.showOffListSwipeRefresh = null;
      target.showOffListView = null;
      target.scrollTopBtn = null;
      target.tagInputLayout = null;
      target.tagInputEdit = null;
      target.tagAddBtn = null;
      target.inputOutsizeView = null;
      target.noticeBar = null;
      target.noticeTitle = null;
    }
  }
}
