/*
 * Runs the code-verification step of registration for a phone number passed in as the phone_num
 * argument. onViewCreated shows that number in a tips line, routes both buttons to onClick and
 * attaches a text watcher, then creates a RegVerifyPresenter and attaches this fragment to it.
 * onClick forwards each click to the matching presenter listener, while the IRegVerifyView methods
 * expose the number and the trimmed code and set the resend button's text and state. dispatchPhone
 * hands a mobile_phone extra to the host's OnVerifyListener to move on, and onDestroy stops the
 * shared TimeDownUtil instance.
 */
package org.dralador.market.ui.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import org.dralador.market.R;
import org.dralador.market.support.utils.TimeDownUtil;
import org.dralador.market.ui.base.BaseFragment;
import org.dralador.market.ui.presenter.IRegVerifyPresenter;
import org.dralador.market.ui.presenter.impl.RegVerifyPresenter;
import org.dralador.market.ui.view.IRegVerifyView;

public class RegVerifyFragment extends BaseFragment implements View.OnClickListener,
        IRegVerifyView {

    public interface OnVerifyListener {
        void onVerified(String tel);
    }

    @Bind(R.id.verifyCodeEdit)
    EditText verifyCodeEdit;
    @Bind(R.id.resendButton)
    Button resendButton;
    @Bind(R.id.nextButton)
    Button nextButton;
    @Bind(R.id.tipsText)
    TextView tipsText;

    /**
     * The host activity, set in onAttach; it is null if the activity does not implement
     * OnVerifyListener, and then dispatchPhone does nothing.
     */
    private OnVerifyListener listener;

    /**
     * The number fixed by the previous step, read once from the arguments; getRegVerifyPhone
     * returns it, not anything typed on this screen.
     */
    private String phone;

    private IRegVerifyPresenter presenter;


    private TextWatcher verifyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Every edit checks the trimmed code, so Next is usable only once a code is typed.
            setNextEnabled(charSequence.toString().trim().length() > 0);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnVerifyListener) activity;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reg_verify, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments must not be null here, so the fragment has to be created with a Bundle
        // carrying phone_num, as RegisterActivity.onPhoneEntered does.
        phone = getArguments().getString("phone_num");
        // The tips resource is used as a format pattern, and the phone number fills its
        // placeholder.
        String tips = String.format(getString(R.string.account_verify_code_tips), phone);
        tipsText.setText(tips);
        resendButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Next keeps whatever state the layout gives it until the first edit, because the watcher
        // only reacts to text changes.
        verifyCodeEdit.addTextChangedListener(verifyWatcher);
        presenter = new RegVerifyPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The clicked view is passed on, so the presenter's listener sees the same view as a
            // direct click would give it.
            case R.id.resendButton: {
                presenter.getSendCodeClickListener().onClick(view);
            }
            break;
            case R.id.nextButton: {
                // getRegVerifyCode trims the code the same way as the watcher does.
                presenter.getNextClickListener().onClick(view);
            }
            break;
            default: {

            }
        }
    }

    public void setNextEnabled(boolean e) {
        nextButton.setEnabled(e);
    }

    @Override
    public void setSendCodeText(String t) {
        resendButton.setText(t);
    }

    @Override
    public void setSendCodeEnabled(boolean e) {
        resendButton.setEnabled(e);
    }

    @Override
    public void dispatchPhone(Intent data) {
        if (listener != null) {
            // The number comes from the intent's mobile_phone extra, not from the phone field, and
            // RegisterActivity.onVerified opens the password step with it.
            listener.onVerified(data.getStringExtra("mobile_phone"));
        }
    }

    @Override
    public void setRegVerifyPhoneEnabled(boolean e) {
        // The number was fixed on the step before, so there is no field to lock.
    }

    @Override
    public String getRegVerifyPhone() {
        return phone;
    }

    @Override
    public String getRegVerifyCode() {
        return verifyCodeEdit.getText().toString().trim();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // TimeDownUtil is a single shared instance, so it is stopped here explicitly when this
        // fragment is destroyed.
        TimeDownUtil.getInstance().stop();
    }
}
