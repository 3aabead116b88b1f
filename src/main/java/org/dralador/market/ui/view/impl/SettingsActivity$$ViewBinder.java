/*
 * Looks up each view the settings screen declares by id in the given source and stores it in the
 * matching field of the target activity. It then returns an unbinder that sets those same six
 * fields back to null. Plain views are assigned directly, while the text view and the title bar go
 * through castView to narrow their type.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is only used in the error raised when the id is missing from the
    // source, so a missing view fails here instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.resetPwdLayout, "field 'resetPwdLayout'");
    target.resetPwdLayout = view;
    view = finder.findRequiredView(source, R.id.logoutLayout, "field 'logoutLayout'");
    target.logoutLayout = view;
    view = finder.findRequiredView(source, R.id.infoLayout, "field 'infoLayout'");
    target.infoLayout = view;
    view = finder.findRequiredView(source, R.id.clearCacheLayout, "field 'clearCacheLayout'");
    target.clearCacheLayout = view;
    view = finder.findRequiredView(source, R.id.cacheSizeText, "field 'cacheSizeText'");
    // castView narrows the found View to the field's declared TextView type.
    target.cacheSizeText = finder.castView(view, R.id.cacheSizeText, "field 'cacheSizeText'");
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target between bind and unbind, and owns the clearing of its bound fields.
   */
  protected static class InnerUnbinder<T extends SettingsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target marks that unbind has already run, so a second call throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.resetPwdLayout = null;
      target.logoutLayout = null;
      target.infoLayout = null;
      target.clearCacheLayout = null;
      target.cacheSizeText = null;
      target.topBar = null;
    }
  }
}
