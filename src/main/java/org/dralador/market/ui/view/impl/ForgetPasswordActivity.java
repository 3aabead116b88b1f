/*
 * Password-reset screen with account, verification-code and new-password fields, plus a resend
 * button and a finish button, all backed by a ResetPasswordPresenter. Every edit in any of the
 * three fields sends all three trimmed values to presenter.onInputChanged. The setter methods let
 * the presenter enable the buttons, fill or lock the account field, and relabel the resend button.
 * Resend asks the presenter to check the account, finish asks it to reset the password, and
 * onResetResult closes the screen on success. The presenter's countdown is stopped when the
 * activity is destroyed.
 */
package org.dralador.market.ui.view.impl;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IResetPasswordPresenter;
import org.dralador.market.ui.presenter.impl.ResetPasswordPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IResetPasswordView;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener,
        IResetPasswordView {

    /**
     * Typed to the presenter interface, and assigned in onCreate before any listener that uses it
     * is registered.
     */
    private IResetPasswordPresenter presenter;

    @Bind(R.id.account)
    EditText accountView;

    @Bind(R.id.verifyCodeEdit)
    EditText verifyCodeEdit;

    @Bind(R.id.newPassword)
    EditText passwordEdit;

    @Bind(R.id.finishBtn)
    Button finishBtn;

    @Bind(R.id.resendBtn)
    Button resendBtn;

    @Bind(R.id.titleView)
    ViewGroup titleView;

    @Bind(R.id.bgView)
    SimpleDraweeView bgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // The presenter must exist before the text watchers are added, because every change calls
        // presenter.onInputChanged.
        presenter = new ResetPasswordPresenter();
        presenter.attachView(this);
        initTitleBar();
        finishBtn.setOnClickListener(this);
        resendBtn.setOnClickListener(this);
        accountView.addTextChangedListener(inputWatcher);
        verifyCodeEdit.addTextChangedListener(inputWatcher);
        passwordEdit.addTextChangedListener(inputWatcher);
    }

    private void initTitleBar() {
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back_arrow, null, false);
        // The back arrow shares this activity's click handler and is told apart from the buttons
        // by its id in onClick.
        leftView.setOnClickListener(this);
        TitleViewSetter.of(titleView).setLeftView(leftView).setText(getString(R.string
                .account_reset_pwd_title)).setTextColor(R.color.login_text).setBackgroundResId(R.color.transparent).bind();
        Uri bgUri = Uri.parse("res:///2130903265");
        bgView.setImageURI(bgUri);
    }

    @Override
    public void onClick(View v) {
        // Clicks from the back arrow and from both buttons arrive here; topLeftView finishes the
        // activity.
        switch (v.getId()) {
            case R.id.topLeftView:
                finish();
                break;
            case R.id.resendBtn:
                // Values are trimmed before they reach the presenter, so " abc " arrives as "abc".
                // The finish request below trims the same way.
                presenter.checkAccount(accountView.getText().toString().trim());
                break;
            case R.id.finishBtn:
                presenter.resetPassword(accountView.getText().toString().trim(), verifyCodeEdit
                                .getText().toString().trim(),
                        passwordEdit.getText().toString().trim());
                break;
        }
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            // One watcher serves all three fields, so it ignores the changed text it is given and
            // re-reads every field. The call fires on each keystroke in any of them.
            presenter.onInputChanged(accountView.getText().toString().trim(),
                    verifyCodeEdit.getText().toString().trim(),
                    passwordEdit.getText().toString().trim());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void onResetResult(boolean result) {
        // The screen closes only when the reset succeeded.
        if (result) {
            finish();
        }
    }

    @Override
    public void setFinishEnabled(boolean enable) {
        finishBtn.setEnabled(enable);
    }

    @Override
    public void setAccountEnabled(boolean enable) {
        accountView.setEnabled(enable);
    }

    @Override
    public void setAccount(String account) {
        accountView.setText(account);
    }

    @Override
    public void setResendText(String text) {
        resendBtn.setText(text);
    }

    @Override
    public void setResendEnabled(boolean enable) {
        resendBtn.setEnabled(enable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the presenter to stop its countdown once the activity is destroyed.
        presenter.stopCountDown();
    }
}
