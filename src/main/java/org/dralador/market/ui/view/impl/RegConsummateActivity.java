/*
 * Last registration step: collects a nickname, a password and the orangeKey text and hands them to
 * the presenter. The presenter also reads the agreement checkbox through isAgreed, and when it
 * calls finishOk the screen returns RESULT_OK to whoever started it. One onClick serves three
 * controls. The back arrow asks for confirmation before leaving, the finish button forwards the
 * trimmed inputs, and the agreement link opens the agreement text.
 */
package org.dralador.market.ui.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IRegConsummatePresenter;
import org.dralador.market.ui.presenter.impl.RegConsummatePresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IRegConsummateView;

public class RegConsummateActivity extends BaseActivity implements View.OnClickListener, IRegConsummateView {

    @BindView(R.id.titleView)
    ViewGroup titleView;
    @BindView(R.id.bgView)
    SimpleDraweeView bgView;
    @BindView(R.id.passwordEdit)
    EditText passwordEdit;
    @BindView(R.id.nicknameEdit)
    EditText nicknameEdit;
    @BindView(R.id.orangeKey)
    EditText orangeKey;
    @BindView(R.id.agreementBtn)
    TextView agreementBtn;
    @BindView(R.id.agreeCheck)
    CheckBox agreeCheck;
    @BindView(R.id.finishButton)
    Button finishButton;
    
    private IRegConsummatePresenter presenter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_consummate);
        finishButton.setOnClickListener(this);
        agreementBtn.setOnClickListener(this);
        // setFlags replaces every paint flag with underline alone, which clears anti-aliasing; the
        // next line turns it back on.
        agreementBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementBtn.getPaint().setAntiAlias(true);
        initTitleView();
        
        // Created after the listeners are set, but still within onCreate, so it exists before any
        // click can be handled.
        presenter = new RegConsummatePresenter();
        presenter.attachView(this);
    }

    private void initTitleView() {
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back_arrow, null, false);
        leftView.setOnClickListener(this);

        TitleViewSetter.of(titleView)
            .setLeftView(leftView)
            .setText(getString(R.string.account_reg_title))
            .setTextColor(R.color.login_text)
            .setBackgroundResId(R.color.transparent)
            .bind();
        
        Uri bgUri = Uri.parse("res:///2130903299");
        bgView.setImageURI(bgUri);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // The back arrow inflated in initTitleView lands here because its click listener is this
        // activity.
        case R.id.topLeftView:
            // Leaving requires confirming the exit dialog; only the confirm button closes the
            // screen, without any result set.
            DialogUtils.showConfirmDialogByRes(this, R.string.dialog_reg_exit_title
                    , R.string.dialog_reg_exit_msg1, new DialogInterface.OnClickListener() {
                        
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
            break;
        case R.id.finishButton:
            // Arguments go in the order nickname, password, orangeKey, each trimmed, so " abc " is
            // sent as "abc".
            presenter.completeRegistration(nicknameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(), orangeKey.getText().toString().trim());
            break;
        case R.id.agreementBtn:
            openAgreement();
            break;
        default:
            break;
        }
    }

    @Override
    public void finishOk() {
        // RegVerifyActivity waits for this RESULT_OK on request code 27 and then finishes itself
        // as well.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void openAgreement() {
        Intent intent = new Intent(getActivity(), AgreementActivity.class);
        // The agreement screen receives the file name "agreement.htm" and a title string as
        // extras.
        intent.putExtra("agreement_file_name", "agreement.htm");
        intent.putExtra("agreement_title", getString(R.string.account_oath_reg_agreement_title));
        startActivity(intent);
    }

    @Override
    public boolean isAgreed() {
        // Queried by the presenter; it reflects the checkbox state at the moment of the call.
        return agreeCheck.isChecked();
    }
}
