/*
 * First registration step: the user enters a phone number and a verification code, and the
 * presenter drives the screen through the view methods. The presenter is attached before the click
 * listeners are set, because the send and next listeners come from the presenter. The presenter
 * reads the trimmed phone and code, enables and relabels the send button, and can lock the phone
 * field. On success it hands an intent to dispatchPhone, which starts RegConsummateActivity with
 * request code 27. A RESULT_OK for that code makes this screen finish with RESULT_OK too, so
 * success passes back up the chain.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IRegVerifyPresenter;
import org.dralador.market.ui.presenter.impl.RegVerifyPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IRegVerifyView;

public class RegVerifyActivity extends BaseActivity implements View.OnClickListener, IRegVerifyView {

    @BindView(R.id.titleView)
    ViewGroup titleView;
    @BindView(R.id.bgView)
    SimpleDraweeView bgView;
    @BindView(R.id.registerPhoneEdit)
    EditText phoneEdit;
    @BindView(R.id.nextButton)
    Button nextButton;
    @BindView(R.id.sendBtn)
    Button sendBtn;
    @BindView(R.id.verifyCodeEdit)
    EditText verifyCodeEdit;
    
    private IRegVerifyPresenter presenter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_verify);
        
        presenter = new RegVerifyPresenter();
        // Must precede initClickListeners, which asks the presenter for its listeners.
        presenter.attachView(this);
        
        initTitleView();
        initClickListeners();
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
        
        // The background uses the same resource URI as the completion screen.
        Uri bgUri = Uri.parse("res:///2130903299");
        bgView.setImageURI(bgUri);
    }
    
    private void initClickListeners() {
        sendBtn.setOnClickListener(presenter.getSendCodeClickListener());
        nextButton.setOnClickListener(presenter.getNextClickListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.topLeftView:
            // Unlike the completion screen, backing out here closes at once with no confirmation.
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public String getRegVerifyPhone() {
        return phoneEdit.getText().toString().trim();
    }

    @Override
    public String getRegVerifyCode() {
        return verifyCodeEdit.getText().toString().trim();
    }

    @Override
    public void dispatchPhone(Intent intent) {
        // setClass only sets the target component, so any extras the presenter put on the intent
        // are kept.
        intent.setClass(this, RegConsummateActivity.class);
        // Request code 27 has to match the case in onActivityResult, or a successful completion
        // would not close this screen.
        startActivityForResult(intent, 27);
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
    public void setRegVerifyPhoneEnabled(boolean isEnable) {
        phoneEdit.setEnabled(isEnable);
    }
    
    private void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Any other result, such as the user leaving the completion screen through its exit
        // dialog, leaves this screen open for another try.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 27:
                finishWithSuccess();
                break;
            default:
                break;
            }
        }
    }

}
