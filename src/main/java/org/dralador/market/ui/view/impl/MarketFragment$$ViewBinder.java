/*
 * Binds the views of a MarketFragment layout into the fragment's fields and clears them again.
 * bind looks up each id through the Finder as a required view. Where the field is narrower than
 * View it casts the view. It returns an InnerUnbinder that holds the target. Calling unbind on
 * that object nulls the same seven fields and drops the target, so only the first call succeeds.
 */
package org.dralador.market.ui.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import org.dralador.market.R;

public class MarketFragment$$ViewBinder<T extends org.dralador.market.ui.view.impl.MarketFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the protected createUnbinder, so a subclass can return its own
    // InnerUnbinder whose clearFields does more.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refreshView, "field 'refreshLayout'");
    // castView converts the found view to the field's declared type. The description string names
    // the field in any error the Finder reports for a missing id or a wrong type.
    target.refreshLayout = finder.castView(view, R.id.refreshView, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.searchEdit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.searchEdit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.titleViewBg, "field 'titleBgView'");
    // Fields declared as plain View take the found view with no cast.
    target.titleBgView = view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.scrollTopBtn, "field 'scrollTopBtn'");
    target.scrollTopBtn = view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.searchBarBgView, "field 'searchBarBgView'");
    target.searchBarBgView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends org.dralador.market.ui.view.impl.MarketFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag. It is null after the first unbind, so a repeat call
      // fails here instead of quietly clearing nothing.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.refreshLayout = null;
      target.searchEdit = null;
      target.titleBgView = null;
      target.titleView = null;
      target.scrollTopBtn = null;
      target.recyclerView = null;
      target.searchBarBgView = null;
    }
  }
}
