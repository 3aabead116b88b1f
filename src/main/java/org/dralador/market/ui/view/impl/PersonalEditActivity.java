/*
 * Profile screen whose text rows are filled by PersonalEditPresenter through the setEdit methods.
 * A tap on the email or mobile row asks the presenter to start binding that kind of account.
 * openPersonalBind only retargets the intent it is given, so any extras already on it reach the
 * bind screen. When that screen returns, onActivityResult updates the row named by the returned
 * account_type.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IPersonalEditPresenter;
import org.dralador.market.ui.presenter.impl.PersonalEditPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IPersonalEditView;

/**
 * Profile screen. openPersonalBind opens PersonalBindActivity with code 8, and a successful bind
 * locks the matching row.
 */
public class PersonalEditActivity extends BaseActivity implements
        View.OnClickListener, IPersonalEditView {

    @BindView(R.id.topBar)
    ViewGroup topBar;
    @BindView(R.id.mobileText)
    TextView mobileText;
    @BindView(R.id.emailText)
    TextView emailText;
    @BindView(R.id.nicknameText)
    TextView nicknameText;
    @BindView(R.id.uidText)
    TextView uidText;

    private IPersonalEditPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_edit);
        setupTitleBar();
        // Only the email and mobile rows get click handling, and nickname and uid are display
        // only.
        emailText.setOnClickListener(this);
        mobileText.setOnClickListener(this);

        presenter = new PersonalEditPresenter();
        presenter.attachView(this);
    }

    private void setupTitleBar() {
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(this);
        TitleViewSetter.of(topBar)
                .setLeftView(leftView)
                .setText(getString(R.string.personal_info))
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color)
                .bind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topLeftView:
                finish();
                break;
            case R.id.emailText:
                presenter.bindEmail();
                break;
            case R.id.mobileText:
                presenter.bindMobile();
                break;
        }
    }

    @Override
    public void setEditEmailEnabled(boolean enable) {
        // The presenter sets enabled and clickable through separate methods, while
        // onActivityResult turns both off together for a newly bound row.
        emailText.setEnabled(enable);
    }


    @Override
    public void setEditEmailClickable(boolean enable) {
        emailText.setClickable(enable);
    }

    @Override
    public void setEditEmail(String nickname) {
        emailText.setText(nickname);
    }

    @Override
    public void setEditMobileClickable(boolean enable) {
        mobileText.setClickable(enable);
    }

    @Override
    public void setEditMobileEnabled(boolean enable) {
        mobileText.setEnabled(enable);
    }

    @Override
    public void setEditMobile(String birthday) {
        mobileText.setText(birthday);
    }

    @Override
    public void setEditUid(String path) {
        uidText.setText(path);
    }

    @Override
    public void setEditNickname(String signature) {
        nicknameText.setText(signature);
    }

    @Override
    public void openPersonalBind(Intent data) {
        // setClass replaces any target already on the intent but keeps its extras, so the
        // presenter's data reaches PersonalBindActivity unchanged.
        data.setClass(this, PersonalBindActivity.class);
        startActivityForResult(data, 8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes or a cancelled result are ignored, so backing out of
        // the bind screen leaves both rows as they were.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            // Calling equals on the constant means a missing account_type does not throw; it
            // matches neither branch, and nothing changes.
            if ("mobile".equals(data.getStringExtra("account_type"))) {
                mobileText.setText(data.getStringExtra("account"));
                // Disabling the row and making it unclickable stops it from reacting to taps, so
                // the same account type cannot be bound a second time from here.
                mobileText.setEnabled(false);
                mobileText.setClickable(false);
            } else if ("email".equals(data.getStringExtra("account_type"))) {
                emailText.setText(data.getStringExtra("account"));
                emailText.setEnabled(false);
                emailText.setClickable(false);
            }
        }
    }


}
