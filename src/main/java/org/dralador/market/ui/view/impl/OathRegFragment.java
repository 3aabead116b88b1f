/*
 * Presents the registration form: mobile number, SMS code, nickname and password. Any edit sends
 * all four trimmed values to the presenter. The resend button requests a code for the mobile
 * number, and finish submits the four values. The presenter can update the UI through the
 * IOathRegView methods, such as tips, nickname, resend label and state, mobile enablement, finish
 * enablement and password masking. requestAgreement goes to the host through OnOathRegListener,
 * and finishOk sets RESULT_OK and closes the host activity.
 */
package org.dralador.market.ui.view.impl;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseFragment;
import org.dralador.market.ui.presenter.IOathRegPresenter;
import org.dralador.market.ui.presenter.impl.OathRegPresenter;
import org.dralador.market.ui.utils.SpannableBuilder;
import org.dralador.market.ui.view.IOathRegView;

public class OathRegFragment extends BaseFragment implements View.OnClickListener, IOathRegView {
    @BindView(R.id.mobileEdit) EditText mobileEdit;
    @BindView(R.id.verifyCodeEdit) EditText verifyCodeEdit;
    @BindView(R.id.resendButton) Button resendButton;
    @BindView(R.id.nicknameEdit) EditText nicknameEdit;
    @BindView(R.id.passwordEdit) EditText passwordEdit;
    @BindView(R.id.finishButton) Button finishButton;
    @BindView(R.id.account_oath_reg_tips) TextView regTipsText;
    @BindView(R.id.tips) TextView tipsView;

    /**
     * Stays null when the host activity does not implement OnOathRegListener. requestAgreement
     * checks for that.
     */
    private OnOathRegListener listener;

    private IOathRegPresenter presenter;

    /**
     * OathActivity implements this to open the agreement screen.
     */
    public interface OnOathRegListener {
        void openAgreement();
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // If the host does not implement the interface, the cast throws. The exception is
            // caught and printed, listener stays null, and agreement requests are then dropped.
            listener = (OnOathRegListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent. The fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_oath_reg, null);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Sends all four current values on every keystroke in any field. This watcher always
            // passes false as the final argument.
            presenter.onInputChanged(
                    mobileEdit.getText().toString().trim(),
                    verifyCodeEdit.getText().toString().trim(),
                    nicknameEdit.getText().toString().trim(),
                    passwordEdit.getText().toString().trim(), false);
        }

        @Override public void afterTextChanged(Editable s) {

        }
    };

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The styled tips are set before the watchers and click listeners are attached.
        setupTips();
        mobileEdit.addTextChangedListener(textWatcher);
        verifyCodeEdit.addTextChangedListener(textWatcher);
        nicknameEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        finishButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);

        presenter = new OathRegPresenter();
        presenter.attachView(this);
    }

    private void setupTips() {
        // Builds one styled text: the nickname format tips in the hint color, then the warning in
        // the resend text color, joined in that order.
        CharSequence tip = SpannableBuilder.of(getContext())
                .append(R.color.search_hint_color, getString(R.string.account_nickname_format_tips))
                .append(R.color.login_resend_text_color_n, getString(R.string.account_nickname_warning3))
                .build();
        tipsView.setText(tip);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resendButton:
            // Only the trimmed mobile number is sent. Methods such as setResendText,
            // setResendEnabled and setMobileEnabled let the presenter update the button and the
            // field afterwards.
            presenter.fetchSmsCode(mobileEdit.getText().toString().trim());
            break;

            case R.id.finishButton:
            // All four fields are trimmed and passed in form order: mobile, code, nickname,
            // password.
            presenter.registerAccount(mobileEdit.getText().toString().trim(),
                    verifyCodeEdit.getText().toString().trim(),
                    nicknameEdit.getText().toString().trim(),
                    passwordEdit.getText().toString().trim());
            break;
        }
    }

    @Override public void setOathRegTips(String text) {
        regTipsText.setText(text);
    }

    @Override public void setNickname(String nickname) {
        nicknameEdit.setText(nickname);
    }

    @Override public void setResendText(String text) {
        resendButton.setText(text);
    }

    /**
     * Keeps TYPE_CLASS_TEXT and switches only the password variation. The cursor is then moved to
     * the end of the text, for example index 6 for six characters.
     */
    @Override public void setOathRegPasswordVisible(boolean passwordVisible) {
        if (passwordVisible) {
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
        } else {
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
        }
        passwordEdit.setSelection(passwordEdit.getText().length());
    }

    @Override public void setResendEnabled(boolean enabled) {
        resendButton.setEnabled(enabled);
    }

    @Override public void setMobileEnabled(boolean enabled) {
        mobileEdit.setEnabled(enabled);
    }

    /**
     * Ignored when no host listener was captured in onAttach.
     */
    @Override public void requestAgreement() {
        if (listener != null) {
            listener.openAgreement();
        }
    }

    @Override public void setFinishEnabled(boolean enabled) {
        finishButton.setEnabled(enabled);
    }

    /**
     * Reports RESULT_OK to whoever started the host activity and closes that activity, ending the
     * flow from this step.
     */
    @Override public void finishOk() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
