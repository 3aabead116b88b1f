/*
 * Form whose title, account hint, account input type and enabled states are all set by
 * PersonalBindPresenter through the view methods. Each edit in either field sends both trimmed
 * values to onInputChanged. The resend button requests a code for the account, and the finish
 * button submits account and code to bindAccount.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IPersonalBindPresenter;
import org.dralador.market.ui.presenter.impl.PersonalBindPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IPersonalBindView;

/**
 * Screen for binding an account with a verification code. The outcome goes back to the caller
 * through finishWithResult.
 */
public class PersonalBindActivity extends BaseActivity implements
        View.OnClickListener, IPersonalBindView {

    @BindView(R.id.topBar)
    ViewGroup topBar;
    @BindView(R.id.accountEdit)
    EditText accountEdit;
    @BindView(R.id.verifyCodeEdit)
    EditText verifyCodeEdit;
    @BindView(R.id.resendButton)
    Button resendButton;
    @BindView(R.id.finishButton)
    Button finishButton;

    private IPersonalBindPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_bind);
        setupTitleBar();
        // One watcher serves both fields, so each change reports the current pair of values rather
        // than only the field that changed.
        accountEdit.addTextChangedListener(textWatcher);
        verifyCodeEdit.addTextChangedListener(textWatcher);
        resendButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);

        presenter = new PersonalBindPresenter();
        // The presenter is attached last, after the title bar and all listeners are in place.
        presenter.attachView(this);
    }

    private void setupTitleBar() {
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(this);
        TitleViewSetter.of(topBar)
                .setLeftView(leftView)
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_bg_color)
                .bind();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both values are trimmed, so " a " and "a" look the same to the presenter, and a
            // field holding only spaces arrives as "".
            presenter.onInputChanged(
                    accountEdit.getText().toString().trim(),
                    verifyCodeEdit.getText().toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public void setAccountInputType(int inputType) {
        accountEdit.setInputType(inputType);
    }

    @Override
    public void setBindTitle(String uid) {
        TitleViewSetter.of(topBar)
                .setText(uid)
                .bind();
    }

    @Override
    public void finishWithResult(Intent result) {
        // The presenter builds the result intent. PersonalEditActivity reads account_type and
        // account from it only when the result code is RESULT_OK.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void setAccountEnabled(boolean enable) {
        accountEdit.setEnabled(enable);
    }

    @Override
    public void setResendEnabled(boolean enable) {
        resendButton.setEnabled(enable);
    }

    @Override
    public void setResendText(String hint) {
        resendButton.setText(hint);
    }

    /**
     * The flag changes only whether finishButton is enabled, not its visibility.
     */
    @Override
    public void setFinishEnabled(boolean visible) {
        finishButton.setEnabled(visible);
    }

    /**
     * The hint goes on the account field, not the code field.
     */
    @Override
    public void setBindHint(String code) {
        accountEdit.setHint(code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topLeftView:
                finish();
                break;
            case R.id.resendButton:
                // Only the account is sent when requesting a code, and the code field is ignored
                // here.
                presenter.sendBindCode(accountEdit.getText().toString().trim());
                break;
            case R.id.finishButton:
                // The values are trimmed the same way as in the watcher, so bindAccount gets the
                // same strings onInputChanged last saw.
                presenter.bindAccount(accountEdit.getText().toString().trim(),
                        verifyCodeEdit.getText().toString().trim());
                break;
        }
    }

}
