/*
 * Connects the aftermarket screen's title bar and three text views to their views by id. It clears
 * all four fields again on unbind.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class AftermarketActivity$$ViewBinder<T extends AftermarketActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is found by id in source and cast to its field's type. A missing id, or a view of
    // another type, fails with the quoted field description.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.articleContent, "field 'articleContent'");
    target.articleContent = finder.castView(view, R.id.articleContent, "field 'articleContent'");
    view = finder.findRequiredView(source, R.id.articleContent2, "field 'articleContent2'");
    target.articleContent2 = finder.castView(view, R.id.articleContent2, "field 'articleContent2'");
    view = finder.findRequiredView(source, R.id.articleTitle, "field 'articleTitle'");
    target.articleTitle = finder.castView(view, R.id.articleTitle, "field 'articleTitle'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AftermarketActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a repeat unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.titleView = null;
      target.articleContent = null;
      target.articleContent2 = null;
      target.articleTitle = null;
    }
  }
}
