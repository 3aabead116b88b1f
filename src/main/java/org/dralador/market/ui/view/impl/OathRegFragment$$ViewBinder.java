/*
 * Finds the registration form's eight views by resource id: four text fields, two buttons and two
 * text views. It stores them in the target fragment's fields and returns an unbinder that nulls
 * every one. Two fields are not named after their ids.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.dralador.market.R;

public class OathRegFragment$$ViewBinder<T extends OathRegFragment> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. A missing id or a wrong view type raises an error that names the
    // field in the description.
    view = finder.findRequiredView(source, R.id.mobileEdit, "field 'mobileEdit'");
    target.mobileEdit = finder.castView(view, R.id.mobileEdit, "field 'mobileEdit'");
    view = finder.findRequiredView(source, R.id.verifyCodeEdit, "field 'verifyCodeEdit'");
    target.verifyCodeEdit = finder.castView(view, R.id.verifyCodeEdit, "field 'verifyCodeEdit'");
    view = finder.findRequiredView(source, R.id.resendButton, "field 'resendButton'");
    target.resendButton = finder.castView(view, R.id.resendButton, "field 'resendButton'");
    view = finder.findRequiredView(source, R.id.nicknameEdit, "field 'nicknameEdit'");
    target.nicknameEdit = finder.castView(view, R.id.nicknameEdit, "field 'nicknameEdit'");
    view = finder.findRequiredView(source, R.id.passwordEdit, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.passwordEdit, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.finishButton, "field 'finishButton'");
    target.finishButton = finder.castView(view, R.id.finishButton, "field 'finishButton'");
    // The field regTipsText is bound to R.id.account_oath_reg_tips, not to an id of the same name.
    view = finder.findRequiredView(source, R.id.account_oath_reg_tips, "field 'regTipsText'");
    target.regTipsText = finder.castView(view, R.id.account_oath_reg_tips, "field 'regTipsText'");
    // Likewise, tipsView comes from R.id.tips. Both must be changed together if the layout ids are
    // renamed.
    view = finder.findRequiredView(source, R.id.tips, "field 'tipsView'");
    target.tipsView = finder.castView(view, R.id.tips, "field 'tipsView'");
    return () -> unbind(target);
  }

  /**
   * Clears every bound field so the fragment no longer holds views after unbinding.
   */
  public void unbind(T target) {
    target.mobileEdit = null;
    target.verifyCodeEdit = null;
    target.resendButton = null;
    target.nicknameEdit = null;
    target.passwordEdit = null;
    target.finishButton = null;
    target.regTipsText = null;
    target.tipsView = null;
  }
}
