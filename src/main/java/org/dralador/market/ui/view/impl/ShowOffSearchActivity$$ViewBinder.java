/*
 * Binds ShowOffSearchActivity's pager, tab group, cancel button and keyword field from its layout
 * through ButterKnife. bind finds each required id in source and casts it to the field's type. The
 * returned InnerUnbinder nulls the same four fields on the first unbind and throws if unbind is
 * called again.
 */
package org.dralador.market.ui.view.impl;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class ShowOffSearchActivity$$ViewBinder<T extends ShowOffSearchActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.contentPager, "field 'contentPager'");
    target.contentPager = finder.castView(view, R.id.contentPager, "field 'contentPager'");
    // The layout id is tabs while the field is tabsGroup; the description string names the field,
    // so lookup errors point at it.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabsGroup'");
    target.tabsGroup = finder.castView(view, R.id.tabs, "field 'tabsGroup'");
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn'");
    // cancelBtn is a plain View field, so it is stored without a cast.
    target.cancelBtn = view;
    view = finder.findRequiredView(source, R.id.keyWordInput, "field 'keyWordEdit'");
    target.keyWordEdit = finder.castView(view, R.id.keyWordInput, "field 'keyWordEdit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShowOffSearchActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.contentPager = null;
      target.tabsGroup = null;
      target.cancelBtn = null;
      target.keyWordEdit = null;
    }
  }
}
