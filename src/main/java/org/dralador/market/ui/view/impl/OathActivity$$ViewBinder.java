/*
 * Finds the top bar and the background image view by resource id in the given source and stores
 * them in the target activity's fields. It returns an unbinder that sets both fields back to null.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class OathActivity$$ViewBinder<T extends OathActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    View view;
    // A required lookup. If the id is missing, or castView finds a different type, the error names
    // the field through this description string.
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.bgView = finder.castView(view, R.id.bgView, "field 'bgView'");
    // The unbinder only forwards to unbind, so a caller can clear the references without keeping
    // this binder.
    return () -> unbind(target);
  }

  public void unbind(T target) {
    target.topBar = null;
    target.bgView = null;
  }
}
