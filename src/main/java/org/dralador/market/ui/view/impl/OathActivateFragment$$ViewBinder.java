package org.dralador.market.ui.view.impl;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import org.dralador.market.R;

public class OathActivateFragment$$ViewBinder<T extends OathActivateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both buttons must be present in the inflated layout, or binding fails with the field name in
    // the message.
    view = finder.findRequiredView(source, R.id.regButton, "field 'regButton'");
    target.regButton = finder.castView(view, R.id.regButton, "field 'regButton'");
    view = finder.findRequiredView(source, R.id.bindButton, "field 'bindButton'");
    target.bindButton = finder.castView(view, R.id.bindButton, "field 'bindButton'");
  }

  /**
   * Clears both references so the fragment keeps no views after unbinding.
   */
  @Override public void unbind(final T target) {
    target.regButton = null;
    target.bindButton = null;
  }
}
