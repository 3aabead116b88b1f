/*
 * Shows the phone-entry step of registration: a phone field, a code field with a send button, an
 * agreement link with a consent checkbox, and a Next button. After the views are bound,
 * onViewCreated wires the agreement link, creates a RegPhonePresenter, attaches this fragment as
 * its view, and only then takes the send and next click listeners from it. Through IRegPhoneView
 * the fragment hands out trimmed field text and the checkbox state and lets callers toggle its
 * buttons and the phone field. Moving on to the password step goes through the host activity's
 * OnVerifyListener.
 */
package org.dralador.market.ui.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseFragment;
import org.dralador.market.ui.presenter.IRegPhonePresenter;
import org.dralador.market.ui.presenter.impl.RegPhonePresenter;
import org.dralador.market.ui.view.IRegPhoneView;

public class RegPhoneFragment extends BaseFragment implements IRegPhoneView {

    private IRegPhonePresenter presenter;

    /**
     * Holds the host activity cast in onAttach; it stays null when the activity does not implement
     * OnVerifyListener.
     */
    private RegVerifyFragment.OnVerifyListener verifyListener;

    public interface OnPhoneListener {
        void onPhoneEntered(String phone);
    }


    @Bind(R.id.registerPhoneEdit)
    EditText phoneEdit;
    @Bind(R.id.nextButton)
    Button nextButton;
    @Bind(R.id.sendBtn)
    Button sendBtn;

    @Bind(R.id.verifyCodeEdit)
    EditText verifyCodeEdit;
    @Bind(R.id.agreementBtn)
    TextView agreementBtn;

    @Bind(R.id.agreeCheck)
    CheckBox agreeCheck;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A failed cast is caught and printed rather than thrown, so the fragment still attaches
        // and goToSetPassword simply does nothing.
        try {
            verifyListener = (RegVerifyFragment.OnVerifyListener) activity;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reg_phone, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        agreementBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                openAgreement();
            }
        });
        // setFlags replaces the whole flag set, which drops anti-aliasing, so the next line has to
        // turn it back on after the underline is set.
        agreementBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementBtn.getPaint().setAntiAlias(true);

        // The presenter must be attached before bindButtons runs, because both click listeners are
        // fetched from it.
        presenter = new RegPhonePresenter();
        presenter.attachView(this);
        bindButtons();
    }

    private void bindButtons() {
        sendBtn.setOnClickListener(presenter.getSendCodeClickListener());
        nextButton.setOnClickListener(presenter.getNextClickListener());
    }

    @Override
    public void setSubmitEnabled(boolean isEnable) {
        nextButton.setEnabled(isEnable);
    }

    @Override
    public void openAgreement() {
        Intent oathIntent = new Intent(getActivity(), AgreementActivity.class);
        // AgreementActivity receives the page file name and the localized title as string extras.
        oathIntent.putExtra("agreement_file_name", "agreement.htm");
        oathIntent.putExtra("agreement_title", getString(R.string.account_oath_reg_agreement_title));
        startActivity(oathIntent);
    }

    @Override
    public void setPhone(String phone) {

    }

    @Override
    public String getPhone() {
        // Trimmed, so a number typed with surrounding spaces reads the same and an all-space field
        // gives an empty string.
        return phoneEdit.getText().toString().trim();
    }


    @Override
    public String getVerifyCode() {
        return verifyCodeEdit.getText().toString().trim();
    }

    @Override
    public boolean isAgreed() {
        return agreeCheck.isChecked();
    }


    @Override
    public void goToSetPassword(String tel) {
        if (verifyListener != null) {
            // In RegisterActivity this pushes the password fragment with tel as its phone_num
            // argument.
            verifyListener.onVerified(tel);
        }
    }

    @Override
    public void setSendCodeEnabled(boolean isEnable) {
        sendBtn.setEnabled(isEnable);
    }

    @Override
    public void setSendCodeText(String text) {
        sendBtn.setText(text);
    }

    @Override
    public void setPhoneEnabled(boolean isEnable) {
        phoneEdit.setEnabled(isEnable);
    }
}
