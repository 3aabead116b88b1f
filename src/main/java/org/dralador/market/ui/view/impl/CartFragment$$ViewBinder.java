/*
 * Looks up each of CartFragment's eight annotated views by id in source and stores it in the
 * matching field of the target, then returns an InnerUnbinder that sets all those fields back to
 * null. The Finder decides how source is searched, and findRequiredView fails on any id it cannot
 * find, so a layout missing one of these ids stops binding at that view. Each unbinder can unbind
 * only once.
 */
package org.dralador.market.ui.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class CartFragment$$ViewBinder<T extends CartFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    // castView converts the found view to the field's declared type, here a LinearLayout; a view
    // of another type makes the cast fail, and the string names the field in the message.
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.dataView, "field 'dataView'");
    target.dataView = finder.castView(view, R.id.dataView, "field 'dataView'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.totalPrice, "field 'totalPriceView'");
    target.totalPriceView = finder.castView(view, R.id.totalPrice, "field 'totalPriceView'");
    view = finder.findRequiredView(source, R.id.settle, "field 'settleBtn'");
    target.settleBtn = finder.castView(view, R.id.settle, "field 'settleBtn'");
    view = finder.findRequiredView(source, R.id.footerView, "field 'footerView'");
    // footerView, selectAllBtn and selectAllText are plain View fields, so the found view is
    // stored with no cast.
    target.footerView = view;
    view = finder.findRequiredView(source, R.id.selectAllBtn, "field 'selectAllBtn'");
    target.selectAllBtn = view;
    view = finder.findRequiredView(source, R.id.selectAllText, "field 'selectAllText'");
    target.selectAllText = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CartFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same unbinder throws, since the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.content = null;
      target.dataView = null;
      target.titleView = null;
      target.totalPriceView = null;
      target.settleBtn = null;
      target.footerView = null;
      target.selectAllBtn = null;
      target.selectAllText = null;
    }
  }
}
