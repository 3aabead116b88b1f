/*
 * Connects GoodsCommentActivity's six view fields to the views in its layout by id, and clears
 * them again on unbind. bind looks up each id through the Finder as a required view. Where the
 * field is narrower than View, it casts the view to the field's type. It then returns an
 * InnerUnbinder that holds the target. unbind works once per bind; a second call finds the target
 * already null and throws.
 */
package org.dralador.market.ui.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class GoodsCommentActivity$$ViewBinder<T extends GoodsCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it holds the target even though its fields are
    // still being filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (ViewGroup) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.contentRecycler, "field 'contentRecycler'");
    target.contentRecycler = (RecyclerView) finder.castView(view, R.id.contentRecycler, "field 'contentRecycler'");
    view = finder.findRequiredView(source, R.id.footer, "field 'footer'");
    // footer is a plain View field, so the found view is assigned without a cast; emptyView below
    // works the same way.
    target.footer = view;
    view = finder.findRequiredView(source, R.id.commentEditor, "field 'commentEditor'");
    target.commentEditor = (EditText) finder.castView(view, R.id.commentEditor, "field 'commentEditor'");
    view = finder.findRequiredView(source, R.id.commentSubmit, "field 'commentSubmit'");
    target.commentSubmit = (Button) finder.castView(view, R.id.commentSubmit, "field 'commentSubmit'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can override it to return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsCommentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the fields are released, so a repeated unbind reaches this
      // check and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Nulls every field that bind set, dropping the Activity's references to its views.
     */
    protected void releaseViews(T target) {
      target.title = null;
      target.contentRecycler = null;
      target.footer = null;
      target.commentEditor = null;
      target.commentSubmit = null;
      target.emptyView = null;
    }
  }
}
