/*
 * Settings screen that sets its layout, builds a title bar with a back view and sends taps on its
 * rows and back view through one click handler to a presenter. The presenter calls back through
 * the view interface methods to open other screens or show the cache size. onCreate sets the
 * layout before touching the bound fields, and it creates and attaches the presenter before the
 * method returns. Any click dispatched later therefore finds the presenter set.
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
import org.dralador.market.ui.presenter.ISettingsPresenter;
import org.dralador.market.ui.presenter.impl.SettingsPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.ISettingsView;

public class SettingsActivity extends BaseActivity implements
        View.OnClickListener, ISettingsView {

    @BindView(R.id.resetPwdLayout)
    View resetPwdLayout;
    @BindView(R.id.logoutLayout)
    View logoutLayout;
    @BindView(R.id.infoLayout)
    View infoLayout;
    @BindView(R.id.clearCacheLayout)
    View clearCacheLayout;
    @BindView(R.id.cacheSizeText)
    TextView cacheSizeText;
    @BindView(R.id.topBar)
    ViewGroup topBar;
    /**
     * Created and attached in onCreate and used by every row click.
     */
    private ISettingsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Runs after setContentView because it reads the bound topBar field.
        initTitleBar();

        resetPwdLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        infoLayout.setOnClickListener(this);

        // Assigned before onCreate returns, so clicks on the rows registered above, which arrive
        // only later, never see a null presenter.
        presenter = new SettingsPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onClick(View view) {
        // One listener serves the four rows and the back view, so the source is told apart by view
        // id. An id with no case is ignored.
        switch (view.getId()) {
            case R.id.topLeftView:
                // The back view inflated in initTitleBar also reports to this handler, and its
                // case closes the screen.
                finish();
                break;
            case R.id.resetPwdLayout:
                presenter.openProfile();
                break;

            case R.id.logoutLayout:
                presenter.clearCache();
                break;
            case R.id.clearCacheLayout:
                presenter.openResetPassword();
                break;
            case R.id.infoLayout:
                presenter.logout();
                break;
        }
    }

    private void initTitleBar() {
        // Inflated without a parent; TitleViewSetter receives it as the left view of the bar.
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        // Its clicks go to onClick above.
        leftView.setOnClickListener(this);
        TitleViewSetter.of(topBar)
                .setLeftView(leftView)
                .setText(getString(R.string.settings))
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color)
                .bind();
    }

    @Override
    public void openResetPassword() {
        Intent intent = new Intent(getActivity(), ResetPasswordActivity.class);
        // Request code 4 tags the result of this launch.
        startActivityForResult(intent, 4);
    }

    @Override
    public void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void setCacheSize(String cacheSize) {
        // Shows the string exactly as the presenter formatted it.
        cacheSizeText.setText(cacheSize);
    }

    @Override
    public void openPersonalEdit(Intent intent) {
        // setClass retargets the caller's intent and keeps any extras it already carries.
        intent.setClass(getActivity(), PersonalEditActivity.class);
        getActivity().startActivity(intent);
    }

}
