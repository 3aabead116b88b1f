/*
 * Binds OathActivateFragment's register and bind buttons to their layout ids and returns an
 * Unbinder that sets both fields back to null. If either id is missing from the layout, or belongs
 * to a view that is not a Button, findRequiredView or castView fails with the quoted field name.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import org.dralador.market.R;

public class OathActivateFragment$$ViewBinder<T extends OathActivateFragment> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.regButton, "field 'regButton'");
    target.regButton = finder.castView(view, R.id.regButton, "field 'regButton'");
    view = finder.findRequiredView(source, R.id.bindButton, "field 'bindButton'");
    target.bindButton = finder.castView(view, R.id.bindButton, "field 'bindButton'");
    return () -> unbind(target);
  }

  public void unbind(final T target) {
    target.regButton = null;
    target.bindButton = null;
  }
}
