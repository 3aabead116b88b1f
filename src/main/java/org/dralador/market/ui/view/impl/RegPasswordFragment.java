/*
 * Collects a nickname and password for a phone number passed in the fragment arguments. Each edit
 * sends the trimmed nickname and password to the presenter, which can enable the finish button and
 * toggle password masking. Finish calls register with the phone number, nickname and password.
 * notifyPasswordSet forwards success to the host through OnPasswordListener.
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

import butterknife.Bind;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseFragment;
import org.dralador.market.ui.presenter.IRegPasswordPresenter;
import org.dralador.market.ui.presenter.impl.RegPasswordPresenter;
import org.dralador.market.ui.view.IRegPasswordView;

public class RegPasswordFragment extends BaseFragment implements View.OnClickListener, IRegPasswordView {
    /**
     * Implemented by the host activity to be told once the password has been set.
     */
    public interface OnPasswordListener {
        void onPasswordSet();
    }

    @Bind(R.id.passwordEdit) EditText passwordEdit;
    @Bind(R.id.nicknameEdit) EditText nicknameEdit;
    @Bind(R.id.finishButton) Button finishButton;

    /**
     * Read from the arguments in onViewCreated. Used only as the first argument to register.
     */
    private String phoneNum;

    private OnPasswordListener listener;

    private IRegPasswordPresenter presenter;

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // If the host does not implement OnPasswordListener, the cast failure is printed and
            // listener stays null, so notifyPasswordSet has no effect.
            listener = (OnPasswordListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reg_password, null);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the fragment to be created with an arguments bundle. A missing "phone_num" key
        // leaves phoneNum null, and null is then passed to register.
        phoneNum = getArguments().getString("phone_num");

        passwordEdit.addTextChangedListener(textWatcher);
        nicknameEdit.addTextChangedListener(textWatcher);
        finishButton.setOnClickListener(this);

        presenter = new RegPasswordPresenter();
        presenter.attachView(this);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Argument order is nickname first, then password, which is the reverse of the field
            // order used in onViewCreated.
            presenter.onInputChanged(
                    nicknameEdit.getText().toString().trim(),
                    passwordEdit.getText().toString().trim());
        }

        @Override public void afterTextChanged(Editable s) {

        }
    };

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finishButton:
                // The stored phone number comes first, then the trimmed nickname and password.
                presenter.register(phoneNum,
                        nicknameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
            break;
        }
    }

    /**
     * Keeps TYPE_CLASS_TEXT and changes only the password variation. Afterwards the cursor is set
     * at the end, for example index 10 for ten characters.
     */
    @Override public void setPasswordVisible(boolean passwordVisible) {
        if (passwordVisible) {
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
        } else {
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
        }
        passwordEdit.setSelection(passwordEdit.getText().length());
    }

    /**
     * Does nothing when onAttach found no listener.
     */
    @Override public void notifyPasswordSet() {
        if (listener != null) {
            listener.onPasswordSet();
        }
    }

    /**
     * Controls finishButton, which is the button the presenter uses for submission.
     */
    @Override public void setSubmitEnabled(boolean enabled) {
        finishButton.setEnabled(enabled);
    }
}
