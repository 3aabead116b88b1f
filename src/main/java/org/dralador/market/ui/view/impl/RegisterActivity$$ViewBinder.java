/*
 * Binds the registration screen's title bar container and background drawee view into a
 * RegisterActivity, failing if either id is missing, and returns an Unbinder that sets both fields
 * back to null.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.bgView = finder.castView(view, R.id.bgView, "field 'bgView'");
    return () -> unbind(target);
  }

  public void unbind(T target) {
    target.titleView = null;
    target.bgView = null;
  }
}
