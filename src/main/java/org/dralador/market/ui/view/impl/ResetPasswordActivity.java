/*
 * Runs the reset-password screen, where the user enters an account, a verification code and a new
 * password. Any edit in any of the three fields sends all three trimmed values to the presenter.
 * The presenter answers through the view setters: it enables or disables the finish and resend
 * buttons, fills or locks the account field, and changes the resend label. The activity is also
 * the click listener for the back arrow, resend and finish. It closes itself only after a
 * successful reset or a back tap, and onDestroy asks the presenter to stop its countdown.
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

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IResetPasswordPresenter;
import org.dralador.market.ui.presenter.impl.ResetPasswordPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IResetPasswordView;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener , IResetPasswordView {

    @BindView(R.id.account)
    EditText accountView;

    @BindView(R.id.verifyCodeEdit)
    EditText verifyCodeEdit;

    @BindView(R.id.newPassword)
    EditText passwordEdit;

    @BindView(R.id.finishBtn)
    Button finishBtn;

    @BindView(R.id.resendBtn)
    Button resendBtn;

    @BindView(R.id.titleView)
    ViewGroup titleView;

    @BindView(R.id.bgView)
    SimpleDraweeView bgView;

    private IResetPasswordPresenter presenter;

    /**
     * One watcher is shared by all three fields and ignores which field changed. It reacts only in
     * onTextChanged; the other two callbacks do nothing.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Always reports the full trimmed set rather than the changed text alone. For example,
            // typing in the code field while the account holds "user1 " sends "user1" with the
            // current code and password.
            presenter.onInputChanged(accountView.getText().toString().trim(),
                    verifyCodeEdit.getText().toString().trim(),
                    passwordEdit.getText().toString().trim());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        presenter = new ResetPasswordPresenter();
        // attachView runs before the watchers are registered, so presenter is set by the time any
        // text change reaches the watcher.
        presenter.attachView(this);

        initTitleBar();
        finishBtn.setOnClickListener(this);
        resendBtn.setOnClickListener(this);

        accountView.addTextChangedListener(textWatcher);
        verifyCodeEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
    }

    private void initTitleBar() {
        // The arrow's clicks go to onClick, like the buttons' clicks. Only a view with id
        // topLeftView finishes the screen there, so the arrow layout must carry that id for Back
        // to work.
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back_arrow, null, false);
        leftView.setOnClickListener(this);

        TitleViewSetter.of(titleView)
                .setLeftView(leftView)
                .setText(getString(R.string.account_reset_pwd_title))
                .setTextColor(R.color.login_text)
                .setBackgroundResId(R.color.transparent)
                .bind();

        // Background image loaded from a bundled resource id
        Uri uri = Uri.parse("res:///2130903299");
        bgView.setImageURI(uri);
    }

    @Override
    public void onClick(View view) {
        // Each branch reads fresh, trimmed text at click time. Ids not listed fall to default and
        // do nothing.
        switch (view.getId()) {
            case R.id.topLeftView:
                finish();
                break;
            case R.id.resendBtn:
                // Resend passes only the trimmed account to the presenter to check.
                presenter.checkAccount(accountView.getText().toString().trim());
                break;
            case R.id.finishBtn:
                presenter.resetPassword(accountView.getText().toString().trim(),
                        verifyCodeEdit.getText().toString().trim(),
                        passwordEdit.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResetResult(boolean success) {
        // The screen closes only when the reset succeeded.
        if (success) {
            finish();
        }
    }

    @Override
    public void setFinishEnabled(boolean enabled) {
        finishBtn.setEnabled(enabled);
    }

    @Override
    public void setAccountEnabled(boolean enabled) {
        accountView.setEnabled(enabled);
    }

    @Override
    public void setAccount(String text) {
        accountView.setText(text);
    }

    @Override
    public void setResendText(String text) {
        resendBtn.setText(text);
    }

    @Override
    public void setResendEnabled(boolean enabled) {
        resendBtn.setEnabled(enabled);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nothing else shown here ends the presenter's countdown, so it is stopped when the screen
        // is destroyed.
        presenter.stopCountDown();
    }
}
