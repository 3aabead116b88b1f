/*
 * Screen where the user enters a phone number, asks for a verification code and then submits the
 * number with the code. onCreate creates an OathVerifyPresenter, attaches this activity to it as
 * its IOathVerifyView, and forwards clicks on the send and next buttons with trimmed text. The
 * presenter can change the send button through setSendCodeEnabled and setSendCodeText, finish the
 * screen with success, or open OathConsummateActivity through openOathConsummate. If that
 * follow-up screen returns RESULT_OK, this one also finishes with RESULT_OK, so the success passes
 * on to whatever started it.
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
import org.dralador.market.ui.presenter.IOathVerifyPresenter;
import org.dralador.market.ui.presenter.impl.OathVerifyPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IOathVerifyView;

public class OathVerifyActivity extends BaseActivity implements View.OnClickListener, IOathVerifyView {
    /**
     * Tags the OathConsummateActivity launch so that onActivityResult can pick out its reply.
     */
    private static final int REQUEST_CODE_OATH_CONSUMMATE = 24;

    IOathVerifyPresenter presenter;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because the title setup and the listeners below use views from
        // it.
        setContentView(R.layout.activity_oath_verify);

        setupTitleBar();
        sendBtn.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        presenter = new OathVerifyPresenter();
        // attachView gives the presenter this activity as its view, so presenter calls can reach
        // the setters and navigation methods below.
        presenter.attachView(this);
    }

    private void setupTitleBar() {
        // Inflated without a parent; it only enters the screen through TitleViewSetter. Its clicks
        // go to onClick, where only the ids handled there have any effect.
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back_arrow, null, false);
        leftView.setOnClickListener(this);

        TitleViewSetter.of(titleView)
                .setLeftView(leftView)
                .setText(getString(R.string.account_oath_verify_title))
                .setTextColor(R.color.login_text)
                .setBackgroundResId(R.color.transparent)
                .bind();
        Uri bgUri = Uri.parse("res:///2130903299");
        bgView.setImageURI(bgUri);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other id match no case and do nothing.
        switch (v.getId()) {
            case R.id.topLeftView:
                finish();
                break;
            case R.id.sendBtn:
                // The number is trimmed, so spaces around it are not passed to the presenter.
                presenter.sendVerifyCode(phoneEdit.getText().toString().trim());
                break;

            case R.id.nextButton:
                // Both fields are trimmed the same way, so the number sent with the code matches
                // the number used in sendVerifyCode.
                presenter.verifyCode(phoneEdit.getText().toString().trim(), verifyCodeEdit.getText().toString().trim());
                break;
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
    public void finishOk() {
        // The result is set before finish so it reaches the activity that started this one.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void openOathConsummate(Intent intent) {
        // The caller's intent keeps its extras; this method only sets the target class before
        // starting it for a result.
        intent.setClass(this, OathConsummateActivity.class);
        startActivityForResult(intent, REQUEST_CODE_OATH_CONSUMMATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so backing out of the follow-up screen leaves
        // this one open.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case REQUEST_CODE_OATH_CONSUMMATE:
                    finishOk();
                    break;
            }
        }
    }
}
