/*
 * Finds the password field, nickname field and finish button by resource id and stores them in the
 * target fragment. It returns an unbinder that clears all three.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import org.dralador.market.R;

public class RegPasswordFragment$$ViewBinder<T extends RegPasswordFragment> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    View view;
    // A required lookup. A missing or wrongly typed view raises an error named through this
    // description.
    view = finder.findRequiredView(source, R.id.passwordEdit, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.passwordEdit, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.nicknameEdit, "field 'nicknameEdit'");
    target.nicknameEdit = finder.castView(view, R.id.nicknameEdit, "field 'nicknameEdit'");
    view = finder.findRequiredView(source, R.id.finishButton, "field 'finishButton'");
    target.finishButton = finder.castView(view, R.id.finishButton, "field 'finishButton'");
    // The unbinder forwards to unbind, which nulls the three fields.
    return () -> unbind(target);
  }

  public void unbind(T target) {
    target.passwordEdit = null;
    target.nicknameEdit = null;
    target.finishButton = null;
  }
}
