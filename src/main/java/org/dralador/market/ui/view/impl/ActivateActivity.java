/*
 * Lets a user activate an account by entering a username, a verification code and a nickname.
 * Input changes and button clicks go to an ActivatePresenter, which drives the screen back through
 * the IActivateView setters and finishActivated. The presenter must exist before any listener
 * fires, because both the text watcher and onClick call into it without a null check. onDestroy
 * stops the presenter's countdown.
 */
package org.dralador.market.ui.view.impl;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IActivatePresenter;
import org.dralador.market.ui.presenter.impl.ActivatePresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IActivateView;

public class ActivateActivity extends BaseActivity implements View.OnClickListener, IActivateView {

    @BindView(R.id.usernameEdit)
    EditText usernameEdit;
    @BindView(R.id.nicknameEdit)
    EditText nicknameEdit;
    @BindView(R.id.verifyCodeEdit)
    EditText verifyCodeEdit;
    @BindView(R.id.resendButton)
    Button resendButton;
    @BindView(R.id.finishButton)
    Button finishButton;
    @BindView(R.id.emailText)
    TextView emailText;

    @BindView(R.id.titleView)
    ViewGroup titleView;
    @BindView(R.id.bgView)
    SimpleDraweeView bgView;

    private IActivatePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active);

        // Created and attached before the watchers and click listeners are registered below, since
        // those handlers dereference presenter.
        presenter = new ActivatePresenter();
        presenter.attachView(this);

        initTitleBar();
        // One watcher is shared by all three fields, so an edit to any of them reports the current
        // trimmed values of all three.
        usernameEdit.addTextChangedListener(inputWatcher);
        verifyCodeEdit.addTextChangedListener(inputWatcher);
        nicknameEdit.addTextChangedListener(inputWatcher);
        resendButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);

    }

    private void initTitleBar() {
        // The back view sends its clicks to onClick, which finishes the screen for the topLeftView
        // id.
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back_arrow, null, false);
        leftView.setOnClickListener(this);

        TitleViewSetter.of(titleView)
                .setLeftView(leftView)
                .setText(getString(R.string.account_active_title))
                .setTextColor(R.color.login_text)
                .setBackgroundResId(R.color.transparent)
                .bind();

        // background image from the app's own resources, referenced by id
        Uri bgUri = Uri.parse("res:///2130903299");
        bgView.setImageURI(bgUri);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftView:
                finish();
                break;
            case R.id.resendButton:
                // Values are trimmed, so input that is only spaces reaches the presenter as an
                // empty string.
                presenter.sendActivationCode(usernameEdit.getText().toString().trim());
                break;
            case R.id.finishButton:
                // Argument order is username, verification code, then nickname, matching the order
                // used in the watcher.
                presenter.submitActivation(usernameEdit.getText().toString().trim(),
                        verifyCodeEdit.getText().toString().trim(),
                        nicknameEdit.getText().toString().trim());
                break;
        }
    }

    @Override
    public void finishActivated() {
        // RESULT_OK tells the calling activity that activation succeeded before this screen
        // closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setNickname(String nickname) {
        nicknameEdit.setText(nickname);
    }

    @Override
    public void setUsernameEnabled(boolean enabled) {
        usernameEdit.setEnabled(enabled);
    }

    @Override
    public void setResendText(String text) {
        resendButton.setText(text);
    }

    @Override
    public void setResendEnabled(boolean enabled) {
        resendButton.setEnabled(enabled);
    }

    @Override
    public void setEmail(String email) {
        // A null or empty email keeps whatever text emailText already shows.
        if (!TextUtils.isEmpty(email)) {
            emailText.setText(email);
        }
    }

    @Override
    public void setFinishEnabled(boolean enabled) {
        finishButton.setEnabled(enabled);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is stopped here so it does not keep running after the activity is
        // destroyed.
        presenter.stopCountDown();
    }

    /**
     * As a field initializer it runs at construction, so inputWatcher already exists when onCreate
     * registers it.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        // Only onTextChanged does work, and the before and after callbacks are left empty.
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // This also fires for programmatic changes. setNickname's setText on
            // nicknameEdit re-enters the presenter here.
            presenter.onInputChanged(usernameEdit.getText().toString().trim(),
                    verifyCodeEdit.getText().toString().trim(), nicknameEdit.getText().toString().trim());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
