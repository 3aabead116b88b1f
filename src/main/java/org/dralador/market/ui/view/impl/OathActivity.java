/*
 * Hosts the account oath flow in one container. It starts with OathActivateFragment, then swaps in
 * the registration or bind fragment when that fragment reports a choice. Each swap first sets the
 * top-bar title and then adds the transaction to the back stack. The back arrow either asks for
 * confirmation, then pops one level or closes the activity, or pops at once, depending on
 * regStepShown. OathRegFragment calls openAgreement to open the agreement screen.
 */
package org.dralador.market.ui.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.BaseFragmentActivity;
import org.dralador.market.ui.utils.TitleViewSetter;

public class OathActivity extends BaseFragmentActivity implements View.OnClickListener,
        OathActivateFragment.OnOathActivateListener, OathRegFragment.OnOathRegListener {
    /**
     * Selects the back-arrow path in onClick. When false, a confirm dialog is shown first. When
     * true, the fragment is popped straight away and the flag is cleared.
     */
    boolean regStepShown = false;
    @Bind(R.id.topBar) ViewGroup topBar;
    @Bind(R.id.bgView) SimpleDraweeView bgView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oath);
        // The first fragment is not added to the back stack. A back-stack count of zero later
        // therefore means the activate step is on screen, and the dialog closes the activity
        // instead of popping.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, new OathActivateFragment());
        ft.commit();
        // Runs after setContentView because initViews configures topBar and bgView from the
        // layout.
        initViews();
    }

    private void initViews() {
        // Inflated with no parent and passed to TitleViewSetter as the left view. This activity
        // receives its clicks.
        View backArrow = LayoutInflater.from(this).inflate(R.layout.view_back_arrow, null, false);
        backArrow.setOnClickListener(this);
        TitleViewSetter.of(topBar).setLeftView(backArrow)
                .setText(getString(R.string.account_oath_title))
                .setTextColor(R.color.login_text)
                .setBackgroundResId(R.color.transparent)
                .bind();

        Uri uri = Uri.parse("res:///2130903265");
        bgView.setImageURI(uri);
    }

    @Override public void onClick(View v) {
        // Only R.id.topLeftView is handled. Any other id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.topLeftView:
            if (!regStepShown) {
                DialogUtils.showConfirmDialogByRes(this, R.string.dialog_oath_title, R.string.dialog_oath_msg,
                        new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // With a reg or bind fragment on the stack, confirming pops one level and
                        // restores the main title. With an empty stack, the activity finishes.
                        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
                            getSupportFragmentManager().popBackStack();
                            TitleViewSetter.of(topBar)
                                    .setText(getString(R.string.account_oath_title))
                                    .bind();
                        } else {
                            finish();
                        }
                        // The dialog is dismissed after either path, so it does not outlive the
                        // popped fragment.
                        dialog.dismiss();
                    }
                });
            } else {
                TitleViewSetter.of(topBar)
                        .setText(getString(R.string.account_oath_reg_title))
                        .bind();
                // No confirmation on this path. The pop happens immediately, and the flag is
                // cleared so the next back press goes through the dialog.
                getSupportFragmentManager().popBackStack();
                regStepShown = false;
            }

            break;
        }
    }


    /**
     * Callback from the activate fragment. The title is changed before the commit, and
     * addToBackStack lets the back arrow return to the activate step. The four animations are
     * enter, exit, pop-enter and pop-exit, in that order.
     */
    @Override public void onRegisterClicked() {
        TitleViewSetter.of(topBar)
                .setText(getString(R.string.account_oath_reg_title))
                .bind();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.activity_open_in, R.anim.activity_open_out,
                R.anim.activity_close_in, R.anim.activity_close_out);
        ft.replace(R.id.container, new OathRegFragment());
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Same sequence as onRegisterClicked, but with the bind title and OathBindFragment.
     */
    @Override public void onBindClicked() {
        TitleViewSetter.of(topBar)
                .setText(getString(R.string.account_oath_bind_title))
                .bind();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.activity_open_in, R.anim.activity_open_out,
                R.anim.activity_close_in, R.anim.activity_close_out);
        ft.replace(R.id.container, new OathBindFragment());
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Reached through OathRegFragment's listener. It passes the agreement file name and a
     * localized title as extras to AgreementActivity.
     */
    @Override
    public void openAgreement() {
        Intent intent = new Intent(getActivity(), AgreementActivity.class);
        intent.putExtra("agreement_file_name", "agreement.htm");
        intent.putExtra("agreement_title", getString(R.string.account_oath_reg_agreement_title));
        startActivity(intent);
    }
}
