package org.dralador.market.ui.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.dralador.market.R;

/**
 * Fills OathBindFragment's fields from its layout. Each id is required: a missing view throws,
 * naming the field, instead of leaving a null that fails later.
 */
public class OathBindFragment$$ViewBinder<T extends OathBindFragment> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userEdit, "field 'userEdit'");
    target.userEdit = finder.castView(view, R.id.userEdit, "field 'userEdit'");
    view = finder.findRequiredView(source, R.id.passwordEdit, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.passwordEdit, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.finishButton, "field 'finishButton'");
    target.finishButton = finder.castView(view, R.id.finishButton, "field 'finishButton'");
    view = finder.findRequiredView(source, R.id.forgetPwd, "field 'forgetPwd'");
    target.forgetPwd = finder.castView(view, R.id.forgetPwd, "field 'forgetPwd'");
    view = finder.findRequiredView(source, R.id.regTipsText, "field 'regTipsText'");
    target.regTipsText = finder.castView(view, R.id.regTipsText, "field 'regTipsText'");
    return () -> unbind(target);
  }

  /**
   * Clears every bound field so the fragment holds no views after unbinding. Any field added to
   * bind must also be cleared here.
   */
  public void unbind(T target) {
    target.userEdit = null;
    target.passwordEdit = null;
    target.finishButton = null;
    target.forgetPwd = null;
    target.regTipsText = null;
  }
}
