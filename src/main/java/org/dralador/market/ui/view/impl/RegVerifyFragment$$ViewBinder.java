/*
 * Binds the verification-step widgets of a RegVerifyFragment: the code field, the resend and Next
 * buttons, and the tips text. Each view is found as required and cast to its field's type, and the
 * returned Unbinder nulls all four fields.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.dralador.market.R;

public class RegVerifyFragment$$ViewBinder<T extends RegVerifyFragment> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the view given as source, or binding fails with the quoted field name
    // in its message.
    view = finder.findRequiredView(source, R.id.verifyCodeEdit, "field 'verifyCodeEdit'");
    target.verifyCodeEdit = finder.castView(view, R.id.verifyCodeEdit, "field 'verifyCodeEdit'");
    view = finder.findRequiredView(source, R.id.resendButton, "field 'resendButton'");
    target.resendButton = finder.castView(view, R.id.resendButton, "field 'resendButton'");
    view = finder.findRequiredView(source, R.id.nextButton, "field 'nextButton'");
    target.nextButton = finder.castView(view, R.id.nextButton, "field 'nextButton'");
    view = finder.findRequiredView(source, R.id.tipsText, "field 'tipsText'");
    target.tipsText = finder.castView(view, R.id.tipsText, "field 'tipsText'");
    return () -> unbind(target);
  }

  public void unbind(T target) {
    target.verifyCodeEdit = null;
    target.resendButton = null;
    target.nextButton = null;
    target.tipsText = null;
  }
}
