/*
 * Binds the eight view fields of ShowOffTagDetailActivity to views found by id in a source object,
 * and returns an Unbinder that clears them. bind fetches each required view in turn and casts it
 * to the field's declared type, except rootView and emptyView, which stay plain Views.
 * InnerUnbinder keeps the activity until unbind nulls every one of those fields.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;

public class ShowOffTagDetailActivity$$ViewBinder<T extends org.dralador.market.ui.view.impl.ShowOffTagDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Butter Knife's findRequiredView throws when an id is absent from the source, naming the
    // field from the description string. So bind stops at the first missing id, and the fields
    // after it stay unset.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.tagCommentListSwipeRefresh, "field 'tagCommentListSwipeRefresh'");
    target.tagCommentListSwipeRefresh = finder.castView(view, R.id.tagCommentListSwipeRefresh, "field 'tagCommentListSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.tagCommentListView, "field 'tagCommentListView'");
    target.tagCommentListView = finder.castView(view, R.id.tagCommentListView, "field 'tagCommentListView'");
    view = finder.findRequiredView(source, R.id.commentTargetText, "field 'commentTargetText'");
    target.commentTargetText = finder.castView(view, R.id.commentTargetText, "field 'commentTargetText'");
    view = finder.findRequiredView(source, R.id.tagInputEdit, "field 'tagInputEdit'");
    target.tagInputEdit = finder.castView(view, R.id.tagInputEdit, "field 'tagInputEdit'");
    view = finder.findRequiredView(source, R.id.tagAddBtn, "field 'tagAddBtn'");
    target.tagAddBtn = finder.castView(view, R.id.tagAddBtn, "field 'tagAddBtn'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder, for example one whose
   * releaseViews also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends org.dralador.market.ui.view.impl.ShowOffTagDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws rather than clearing the fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.rootView = null;
      target.emptyView = null;
      target.topBar = null;
      target.tagCommentListSwipeRefresh = null;
      target.tagCommentListView = null;
      target.commentTargetText = null;
      target.tagInputEdit = null;
      target.tagAddBtn = null;
    }
  }
}
