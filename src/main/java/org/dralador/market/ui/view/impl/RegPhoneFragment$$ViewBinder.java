/*
 * Binds the six phone-step widgets from a view source into the fields of a RegPhoneFragment and
 * returns an Unbinder that clears them again. Each field is looked up with findRequiredView and
 * then cast to its declared type; the quoted field name is only the label used if the lookup or
 * the cast fails.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.dralador.market.R;

public class RegPhoneFragment$$ViewBinder<T extends RegPhoneFragment> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every bound field
    // is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.registerPhoneEdit, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.registerPhoneEdit, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.nextButton, "field 'nextButton'");
    target.nextButton = finder.castView(view, R.id.nextButton, "field 'nextButton'");
    view = finder.findRequiredView(source, R.id.sendBtn, "field 'sendBtn'");
    target.sendBtn = finder.castView(view, R.id.sendBtn, "field 'sendBtn'");
    view = finder.findRequiredView(source, R.id.verifyCodeEdit, "field 'verifyCodeEdit'");
    target.verifyCodeEdit = finder.castView(view, R.id.verifyCodeEdit, "field 'verifyCodeEdit'");
    view = finder.findRequiredView(source, R.id.agreementBtn, "field 'agreementBtn'");
    target.agreementBtn = finder.castView(view, R.id.agreementBtn, "field 'agreementBtn'");
    view = finder.findRequiredView(source, R.id.agreeCheck, "field 'agreeCheck'");
    target.agreeCheck = finder.castView(view, R.id.agreeCheck, "field 'agreeCheck'");
    // The returned Unbinder nulls the same six fields, so the fragment stops holding the widgets
    // after it is unbound.
    return () -> unbind(target);
  }

  public void unbind(T target) {
    target.phoneEdit = null;
    target.nextButton = null;
    target.sendBtn = null;
    target.verifyCodeEdit = null;
    target.agreementBtn = null;
    target.agreeCheck = null;
  }
}
