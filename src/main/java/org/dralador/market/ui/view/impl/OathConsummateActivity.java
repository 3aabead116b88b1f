/*
 * Sets up a form screen with a transparent title bar and back arrow, a background image, an
 * underlined agreement link and a finish button. The activity itself handles clicks for the back
 * arrow and the finish button and routes them by view id. The presenter is attached at the end of
 * onCreate; it receives the trimmed field values and can fill in the nickname.
 */
package org.dralador.market.ui.view.impl;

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
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IOathConsummatePresenter;
import org.dralador.market.ui.presenter.impl.OathConsummatePresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IOathConsummateView;

/**
 * Collects the nickname, password, orangeKey and agreement checkbox and hands them to the
 * presenter. The presenter closes the screen through finishOk.
 */
public class OathConsummateActivity extends BaseActivity implements View.OnClickListener, IOathConsummateView {

    // 标题区域
    @BindView(R.id.titleView) ViewGroup titleView;
    // 背景图片
    @BindView(R.id.bgView)  SimpleDraweeView bgView;
    // 密码
    @BindView(R.id.passwordEdit) EditText passwordEdit;
    // 设置昵称
    @BindView(R.id.nicknameEdit) EditText nicknameEdit;
    // 注册协议
    @BindView(R.id.agreementBtn) TextView agreementBtn;
    // 同意协议复选框
    @BindView(R.id.agreeCheck) CheckBox agreeCheck;
    // 完成
    @BindView(R.id.finishButton) Button finishButton;
    // 橙色码
    @BindView(R.id.orangeKey) EditText orangeKey;

    IOathConsummatePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes first because every field used below refers to a view in it.
        setContentView(R.layout.activity_oath_consummate);

        initTitleBar();

        finishButton.setOnClickListener(this);
        agreementBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAgreement();
            }
        });

        // setFlags replaces all paint flags, which also drops anti-aliasing, so the next line
        // turns it back on.
        agreementBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementBtn.getPaint().setAntiAlias(true);

        presenter = new OathConsummatePresenter();
        presenter.attachView(this);
    }

    private void initTitleBar() {
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back_arrow, null, false);
        // The back arrow shares the activity's click handler, so onClick must match its id.
        leftView.setOnClickListener(this);

        // 标题栏设置
        TitleViewSetter
                .of(titleView)
                .setLeftView(leftView)
                .setText(getString(R.string.account_oath_consummate_title))
                .setTextColor(R.color.login_text)
                .setBackgroundResId(R.color.transparent)
                .bind();

        Uri bgUri = Uri.parse("res:///2130903299");
        bgView.setImageURI(bgUri);
    }

    @Override
    public void onClick(View v) {
        // Clicks from views with any other id fall through and do nothing.
        switch (v.getId()) {
            // 返回键
            case R.id.topLeftView:
                finish();
                break;
            // 点击完成
            case R.id.finishButton:
                // The text fields are trimmed, so "  abc " arrives as "abc". The checkbox state
                // passes as is, and the activity checks none of the values itself.
                presenter.completeOath(
                        nicknameEdit.getText().toString().trim(),
                        passwordEdit.getText().toString().trim(),
                        orangeKey.getText().toString().trim(),
                        agreeCheck.isChecked());
                break;
        }
    }

    @Override
    public void openAgreement() {
        Intent intent = new Intent(getActivity(), AgreementActivity.class);
        // AgreementActivity receives the page's file name and a title read from string resources.
        intent.putExtra("agreement_file_name", "agreement.htm");
        intent.putExtra("agreement_title", getString(R.string.account_oath_reg_agreement_title));
        startActivity(intent);
    }

    @Override
    public void setOathNickname(String nickname) {
        nicknameEdit.setText(nickname);
    }

    @Override
    public void finishOk() {
        // A caller that started this screen for a result sees RESULT_OK before the screen closes.
        setResult(RESULT_OK);
        finish();
    }
}
