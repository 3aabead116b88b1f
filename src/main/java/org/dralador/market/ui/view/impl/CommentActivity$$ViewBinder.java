/*
 * Binds the views of a comment screen by id onto a CommentActivity and later clears them again.
 * bind looks up each required view in the source, casts it to its field's type and stores it on
 * the target; the Unbinder it returns holds that same target. Calling unbind nulls every bound
 * field and then drops the target, so the unbinder can be used only once.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;

/**
 * Binder for CommentActivity, used through Butter Knife's ViewBinder interface.
 */
public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps a reference to the target, so it can
    // later null the same fields that are filled here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception that carries the quoted field description when the
    // id is absent, so every one of these views must exist in the source.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // emptyView is declared as a plain View, so it is stored without castView; the other fields go
    // through castView, which fails if the view is not of the field's type.
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.contentEdit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.contentEdit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.inputLayout, "field 'inputLayout'");
    target.inputLayout = finder.castView(view, R.id.inputLayout, "field 'inputLayout'");
    view = finder.findRequiredView(source, R.id.inputBtn, "field 'inputBtn'");
    target.inputBtn = finder.castView(view, R.id.inputBtn, "field 'inputBtn'");
    view = finder.findRequiredView(source, R.id.commentListSwipeRefresh, "field 'commentListSwipeRefresh'");
    target.commentListSwipeRefresh = finder.castView(view, R.id.commentListSwipeRefresh, "field 'commentListSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.commentListView, "field 'commentListView'");
    target.commentListView = finder.castView(view, R.id.commentListView, "field 'commentListView'");
    view = finder.findRequiredView(source, R.id.finishBtn, "field 'finishBtn'");
    target.finishBtn = finder.castView(view, R.id.finishBtn, "field 'finishBtn'");
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can return its own InnerUnbinder that clears extra fields as
   * well.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target until unbind is called; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends CommentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call reaches this check with target already null and throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference after clearing lets the activity be collected and arms the guard
      // above.
      target = null;
    }

    /**
     * Nulls exactly the ten fields that bind assigns; a field added to bind must also be cleared
     * here.
     */
    protected void clearFields(T target) {
      target.rootView = null;
      target.emptyView = null;
      target.topBar = null;
      target.contentEdit = null;
      target.inputLayout = null;
      target.inputBtn = null;
      target.commentListSwipeRefresh = null;
      target.commentListView = null;
      target.finishBtn = null;
      target.cancelBtn = null;
    }
  }
}
