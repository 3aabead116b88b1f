/*
 * Looks up each view of the checkout screen by id in the given source and assigns it to the target
 * activity's fields. It returns an unbinder that nulls those same six fields once. The field names
 * do not always match the ids: title fills titleView, totalPrice fills settleTotalPrice, settle
 * fills settleBtn and selectAllBtn fills selectAllView. Typed fields go through castView, and the
 * two plain views are assigned directly.
 */
package org.dralador.market.ui.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class SettleActivity$$ViewBinder<T extends SettleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // castView narrows the found view to the RecyclerView field type.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // The id is title, and the quoted name is the field name used in the missing-view error.
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.totalPrice, "field 'settleTotalPrice'");
    target.settleTotalPrice = finder.castView(view, R.id.totalPrice, "field 'settleTotalPrice'");
    view = finder.findRequiredView(source, R.id.settle, "field 'settleBtn'");
    target.settleBtn = finder.castView(view, R.id.settle, "field 'settleBtn'");
    // Kept as a plain View because selectAllView is declared as View.
    view = finder.findRequiredView(source, R.id.selectAllBtn, "field 'selectAllView'");
    target.selectAllView = view;
    view = finder.findRequiredView(source, R.id.selectAllText, "field 'selectAllText'");
    target.selectAllText = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target between bind and unbind and clears the fields on unbind.
   */
  protected static class InnerUnbinder<T extends SettleActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a repeated unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.content = null;
      target.titleView = null;
      target.settleTotalPrice = null;
      target.settleBtn = null;
      target.selectAllView = null;
      target.selectAllText = null;
    }
  }
}
