/*
 * Fills the seven @Bind fields of ForgetPasswordActivity from their layout ids and returns an
 * Unbinder that clears them. Every lookup is required, so a missing id, or a view of another type,
 * fails with the quoted field name. The layout must therefore hold all seven ids with matching
 * widget types.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    View view;
    // Two ids differ from their fields: account fills accountView, and newPassword fills
    // passwordEdit.
    view = finder.findRequiredView(source, R.id.account, "field 'accountView'");
    target.accountView = finder.castView(view, R.id.account, "field 'accountView'");
    view = finder.findRequiredView(source, R.id.verifyCodeEdit, "field 'verifyCodeEdit'");
    target.verifyCodeEdit = finder.castView(view, R.id.verifyCodeEdit, "field 'verifyCodeEdit'");
    view = finder.findRequiredView(source, R.id.newPassword, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.newPassword, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.finishBtn, "field 'finishBtn'");
    target.finishBtn = finder.castView(view, R.id.finishBtn, "field 'finishBtn'");
    view = finder.findRequiredView(source, R.id.resendBtn, "field 'resendBtn'");
    target.resendBtn = finder.castView(view, R.id.resendBtn, "field 'resendBtn'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.bgView = finder.castView(view, R.id.bgView, "field 'bgView'");
    // The returned lambda waits until the caller unbinds, then sets every bound field back to
    // null.
    return () -> unbind(target);
  }

  public void unbind(final T target) {
    target.accountView = null;
    target.verifyCodeEdit = null;
    target.passwordEdit = null;
    target.finishBtn = null;
    target.resendBtn = null;
    target.titleView = null;
    target.bgView = null;
  }
}
