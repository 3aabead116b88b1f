/*
 * Screen for editing a signature text. onCreate builds a title bar with a back view and a finish
 * button, both handled by onClick, then attaches a presenter. Finish sends the trimmed input to
 * the presenter, and showSignature replaces the box contents with a given text.
 */
package org.dralador.market.ui.view.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.ISignatureEditPresenter;
import org.dralador.market.ui.presenter.impl.SignatureEditPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.ISignatureEditView;

public class SignatureEditActivity extends BaseActivity implements View.OnClickListener, ISignatureEditView {
    @BindView(R.id.topBar)
    ViewGroup topBar;
    @BindView(R.id.inputEdit)
    EditText inputEdit;
    private ISignatureEditPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_edit);
        initTitleBar();
        // Created in onCreate, so it is set before any click can reach onClick.
        presenter = new SignatureEditPresenter();
        presenter.attachView(this);
    }

    private void initTitleBar() {
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(this);

        TextView rightView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_top_right_btn,
                null, false);
        // The right view's click also comes to onClick, which treats id topRightView as the save
        // action.
        rightView.setText(R.string.finish);
        rightView.setOnClickListener(this);

        TitleViewSetter.of(topBar).setLeftView(leftView).setRightView(rightView).setText(getString
                (R.string.signature_edit_title)).setTextColor(R.color.common_top_title_text_color).setBackgroundResId
                (R.color.common_title_bg_color).bind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftView:
                finish();
                break;
            case R.id.topRightView:
                // Surrounding spaces are trimmed before saving, so an entry of only spaces is sent
                // as an empty string.
                presenter.saveSignature(inputEdit.getText().toString().trim());
                break;


        }
    }

    @Override
    public void showSignature(String text) {
        // Overwrites whatever the user has typed with the given text.
        inputEdit.setText(text);
    }
}
