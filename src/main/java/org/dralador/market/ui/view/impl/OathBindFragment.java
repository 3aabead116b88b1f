/*
 * Shows a credential form that binds the oath account to an existing login. Every edit to either
 * field sends both trimmed values to the presenter. Through the IOathBindView methods, the
 * presenter can enable the finish button, toggle password masking and show tips. Finish submits
 * the credentials, and forgetPwd is forwarded to the presenter. A successful result sets RESULT_OK
 * and closes the host activity, which ends the whole flow.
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

import butterknife.Bind;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseFragment;
import org.dralador.market.ui.presenter.IOathBindPresenter;
import org.dralador.market.ui.presenter.impl.OathBindPresenter;
import org.dralador.market.ui.view.IOathBindView;

public class OathBindFragment extends BaseFragment implements View.OnClickListener, IOathBindView {
    @Bind(R.id.userEdit) EditText userEdit;
    @Bind(R.id.passwordEdit) EditText passwordEdit;
    @Bind(R.id.finishButton) Button finishButton;
    @Bind(R.id.forgetPwd) TextView forgetPwd;
    @Bind(R.id.regTipsText) TextView regTipsText;

    private IOathBindPresenter presenter;

    /**
     * One watcher serves both fields. Whichever field changed, it re-reads both, so the presenter
     * always gets the current pair, deletions included.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // presenter is only set in onViewCreated. This depends on no text change reaching the
            // watcher before then.
            presenter.onInputChanged(userEdit.getText().toString().trim(),
                    passwordEdit.getText().toString().trim());
        }

        @Override public void afterTextChanged(Editable s) {

        }
    };

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_oath_bind, null);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listeners go on the fields bound for this view. A new OathBindPresenter is created
        // and attached each time the view is created.
        userEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        forgetPwd.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        presenter = new OathBindPresenter();
        presenter.attachView(this);
    }

    /**
     * Both branches keep TYPE_CLASS_TEXT and change only the password variation, so the text
     * switches between masked and plain.
     */
    @Override public void setPasswordVisible(boolean passwordVisible) {
        if (passwordVisible) {
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
        } else {
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
        }
        // Puts the cursor after the last character after the input type changes. For example, with
        // 8 characters typed the selection goes to index 8.
        passwordEdit.setSelection(passwordEdit.getText().length());
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finishButton:
                // Values are trimmed before submission, so "  ann " is sent as "ann".
                presenter.bindWithCredentials(userEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
            break;

            case R.id.forgetPwd:
            presenter.onForgetPasswordClick();
            break;
        }
    }

    /**
     * Same effect as finishOk. RESULT_OK goes to whoever started the host activity, and the
     * activity closes without unwinding its back stack.
     */
    @Override public void refreshOathBind() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override public void finishOk() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override public void setFinishEnabled(boolean enabled) {
        finishButton.setEnabled(enabled);
    }

    /**
     * showTips and setOathBindTips both write to regTipsText. Whichever call comes last stays
     * visible.
     */
    @Override public void showTips(String text) {
        regTipsText.setText(text);
    }

    @Override public void setOathBindTips(String text) {
        regTipsText.setText(text);
    }
}
