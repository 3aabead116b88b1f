/*
 * Shows the account login screen and forwards each user action to a presenter, which calls back
 * through the view methods to enable the login button, toggle password visibility, open follow-up
 * screens or close this one. onCreate sets the layout, creates and attaches the presenter, builds
 * the title bar and registers this activity as the click listener for six controls. onClick maps
 * the clicked id to one presenter call. Follow-up screens are started for a result, and
 * onActivityResult passes every result to the presenter before deciding whether the login screen
 * itself closes with success.
 */
package org.dralador.market.ui.view.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.ILoginPresenter;
import org.dralador.market.ui.presenter.impl.LoginPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.ILoginView;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ILoginView {
    /**
     * Package-private so LoginActivity$$ViewBinder can assign and clear them directly; they are
     * null before binding and again after unbind.
     */
    @BindView(R.id.titleView)           ViewGroup titleView;
    @BindView(R.id.btnSignUp)           TextView moveToRegisterBtn;
    @BindView(R.id.account)             EditText userEdit;
    @BindView(R.id.password)            EditText pwdEdit;
    @BindView(R.id.btnSignIn)           Button loginBtn;
    @BindView(R.id.forgetPassword)      TextView forgetPwd;
    @BindView(R.id.weChat)              View weixinLoginBtn;
    @BindView(R.id.qq)                  View qqLoginBtn;
    @BindView(R.id.sinaWeiBo)           View sinaLoginBtn;
    @BindView(R.id.bgView)              SimpleDraweeView bgView;

    private ILoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The presenter must exist before initTitleView runs, because that method asks it for the
        // close button's listener; swapping these steps would dereference a null presenter.
        presenter = new LoginPresenter();
        presenter.attachView(this);
        initTitleView();
        moveToRegisterBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        weixinLoginBtn.setOnClickListener(this);
        qqLoginBtn.setOnClickListener(this);
        sinaLoginBtn.setOnClickListener(this);

    }

    private void initTitleView() {
        View rightView = LayoutInflater.from(this).inflate(R.layout.view_close, null, false);
        rightView.setOnClickListener(presenter.getCloseClickListener());
        TitleViewSetter.of(titleView)
                .setRightView(rightView)
                .setText(getString(R.string.account_login_title))
                .setTextColor(R.color.login_text)
                .setBackgroundResId(R.color.transparent)
                .bind();
        // Background image is loaded by its resource id
        Uri bgUri = Uri.parse("res:///2130903299");
        bgView.setImageURI(bgUri);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSignUp:
                presenter.goToRegister();
                break;
            case R.id.btnSignIn:
                // Both values are trimmed before use, so " bob " is sent as "bob" and a password
                // made only of spaces becomes empty.
                String user = userEdit.getText().toString().trim();
                String pwd = pwdEdit.getText().toString().trim();
                presenter.loginWithPassword(user, pwd);
                break;
            case R.id.forgetPassword:
                presenter.goToForgotPassword();
                break;
            case R.id.weChat:
                presenter.loginWithWechat();
                break;
            case R.id.qq:
                presenter.loginWithQQ();
                break;
            case R.id.sinaWeiBo:
                presenter.loginWithSina();
                break;
            // Ids not listed above are ignored.
            default:
                break;
        }
    }

    @Override
    public void setPasswordVisible(boolean visible) {
        if (visible) {
            pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can move the caret, so it is put back at the end: with 8
        // characters typed it lands at index 8.
        pwdEdit.setSelection(pwdEdit.getText().length());
    }

    @Override
    public void setLoginEnabled(boolean visible) {
        loginBtn.setEnabled(visible);
    }

    @Override
    public void finishLogin() {
        finish();
    }

    @Override
    public void openRegVerify() {
        Intent intent = new Intent(this, RegVerifyActivity.class);
        startActivityForResult(intent, 26);
    }

    @Override
    public void finishLoginOk() {
        // Setting RESULT_OK before finishing lets the caller that started this screen for a result
        // tell a successful login apart from a plain close via finishLogin.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void openResetPassword() {
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        startActivityForResult(intent, 4);
    }

    @Override
    public void openOathVerify(Intent intent) {
        intent.setClass(this, OathVerifyActivity.class);
        startActivityForResult(intent, 25);
    }

    @Override
    public void openActivate(Intent intent) {
        intent.setClass(this, ActivateActivity.class);
        startActivityForResult(intent, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter sees every result, cancelled ones included, before this activity decides
        // whether to close.
        presenter.handleActivityResult(requestCode, resultCode, data);
        // Only the four request codes used by this class's start methods close the screen, and
        // only on RESULT_OK. For example, if ResetPasswordActivity was started with 4 and returns
        // RESULT_OK, this activity also returns RESULT_OK and finishes; a RESULT_CANCELED from it
        // leaves the screen open.
        if ((requestCode == 4 || requestCode == 26
                || requestCode == 5
                || requestCode == 25) && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so the soft keyboard is dismissed before another activity, such as
        // one of the result screens, comes forward.
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = getCurrentFocus();
        // getCurrentFocus returns null when no view in the window has focus, and then there is no
        // window token to pass, so nothing is done. HIDE_NOT_ALWAYS leaves the keyboard open if
        // the user explicitly forced it to show.
        if (imm != null && focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
